package com.altatro.app.util;

/**
 * Maps the code of a "network_error" broadcast (its "network_error_key" extra) to the screen
 * action it asks for. The codes are the names of the actions; any other code maps to ACTION_NONE.
 */
public final class NetworkErrorMapper {

    public enum Action {
        ACTION_NONE, ACTION_CHANNEL_ChannelList
    }

    private NetworkErrorMapper() {
    }

    public static Action toAction(String code) {
        for (Action action : Action.values())
            if (action.name().equals(code))
                return action;
        return Action.ACTION_NONE;
    }
}
