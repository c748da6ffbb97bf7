package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

/** Stand-in for ShareSDK's one-key share dialog: hands the text and link to Android's share chooser. */
public class OnekeyShare {

    private String title;
    private String text;
    private String url;

    /**
     * This and the other empty setters drop their values, which ShareSDK's OnekeyShare applies to
     * the share.
     */
    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String url) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String url) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String url) {
    }

    public void setDialogMode() {
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.contains(url) ? text : text + " " + url);
        context.startActivity(Intent.createChooser(send, title));
    }
}
