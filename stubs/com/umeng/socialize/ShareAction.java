// Stand-in for Umeng share's ShareAction: shares on the host with a send intent carrying the text or the link,
// and opens the share board as a plain list of the display list.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private SHARE_MEDIA[] displayList = {};
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        String body = web == null ? text : web.getDescription() + " " + web.toUrl();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body);
        if (web != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }
        try {
            // Every platform goes to the system chooser here, while Umeng's ShareAction hands the
            // content to the chosen platform's own client.
            activity.startActivity(Intent.createChooser(send, null));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        // onResult fires as soon as the chooser starts, while Umeng reports it after the platform
        // answers.
        if (listener != null) {
            listener.onResult(platform);
        }
    }

    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].name();
        }
        new AlertDialog.Builder(activity)
                .setTitle(config.titleText)
                .setItems(names, (dialog, which) ->
                        boardListener.onclick(new SnsPlatform(displayList[which]), displayList[which]))
                .show();
    }
}
