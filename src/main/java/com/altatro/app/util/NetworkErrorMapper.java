/*
 * Translates the code carried by a network-error broadcast into an Action; any other code, null
 * included, maps to NONE because equals is called on the constant.
 */
package com.altatro.app.util;

/** Maps the code sent with a "network_error" broadcast to the action its receivers take. */
public final class NetworkErrorMapper {

    public enum Action {
        NONE, ACTION_CHANNEL_ChannelList
    }

    /** The code of a failed channel-list fetch. */
    public static final String CHANNEL_LIST = "channel/channellist";

    private NetworkErrorMapper() {
    }

    public static Action toAction(String code) {
        return CHANNEL_LIST.equals(code) ? Action.ACTION_CHANNEL_ChannelList : Action.NONE;
    }
}
