/*
 * Click handler shared by several views: type picks the action, and target, second and text carry
 * that action's inputs. Type 0 opens the 生日密码 page with text and second joined as "a-b". Type 1
 * loads a card background or sends non-members to the membership page. Type 2 toggles a masked
 * name, 3 opens an ActionDialog, and every other value toggles video playback. The two typed
 * constructors fix type 4 and 2 and assign their arguments to match.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.work.migration.ToastUtil;
import app.camera.CommonHelpers;
import app.ui4.ActionDialog;
import app.ui2.TextFormatter;
import common.NineStarResources;
import listing.ListingAdapter;
import media.MediaItem;
import preview.VideoPlayerPanel;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int type;
    public final Object second;
    public final Object target;
    public final String text;

    /**
     * Note the argument order: text is the second argument and second is the third.
     */
    public ItemClickListener(Object target, String text, String second, int type) {
        this.type = type;
        this.target = target;
        this.text = text;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MyFragment homeGongjuFragment = (MyFragment) this.target;
                // Both text and second must be integer strings; parsing "07" and "3" yields the
                // parameter "7-3".
                int parseInt = Integer.parseInt(this.text);
                int parseInt2 = Integer.parseInt((String) this.second);
                AdNavigator.openNormalPageWithParam(homeGongjuFragment.activity, "生日密码", parseInt + "-" + parseInt2);
                return;
            case 1:
                // Loads the image at second when text is empty or free activation is on; any other
                // text shows the members-only toast and opens the membership page.
                if (TextUtils.isEmpty(this.text) || TimeAndVipUtil.isFreeActivation()) {
                    CardViewHolder cardViewHolder = (CardViewHolder) this.target;
                    com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(cardViewHolder.imgCardBg.getContext()).asBitmap().load((String) this.second);
                    request.into(new ImageTarget(2, this));
                    return;
                }
                ToastUtil.show("会员专享");
                AdNavigator.openNormalPage(((CardViewHolder) this.target).adapter.fragment.getActivity(), "我的会员");
                return;
            case 2:
                TextView textView = (TextView) this.second;
                View imageView = (ImageView) this.target;
                // A TextView showing exactly "***" counts as masked: its background switches to
                // mc_name_show and text is written in. Any other content, even empty, is masked
                // again.
                if (!TextUtils.isEmpty(textView.getText().toString()) && textView.getText().toString().equals("***")) {
                    imageView.setBackgroundResource(R.drawable.mc_name_show);
                    CommonHelpers.appendTwoAndSetText(new StringBuilder(), this.text, "", textView);
                    return;
                }
                imageView.setBackgroundResource(R.drawable.mc_name_close);
                textView.setText("***");
                return;
            case 3:
                ListingAdapter listingAdapter = (ListingAdapter) this.target;
                // The dialog gets text and second joined by a comma, once by plain concatenation
                // and once through TextFormatter.concat.
                ActionDialog dialog = new ActionDialog(listingAdapter.context, this.text + "," + ((String) this.second), TextFormatter.concat(this.text, ",", (String) this.second), "");
                dialog.build().show();
                return;
            default:
                VideoPlayerPanel videoPlayerPanel = (VideoPlayerPanel) this.target;
                boolean playing;
                try {
                    // A quick repeat tap returns before anything else happens.
                    if (NineStarResources.isFastClick()) {
                        return;
                    }
                    videoPlayerPanel.mediaManager.onPlayClick(((MediaItem) this.second).name);
                    // A failure in the play-click hook or in reading the state is printed and ends
                    // the click with no state change.
                    playing = videoPlayerPanel.isPlaying();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                Handler handler = videoPlayerPanel.handler;
                try {
                    // While playing: pause, mark as paused, hide the controls and stop the
                    // progress task.
                    if (playing) {
                        videoPlayerPanel.player.pause();
                        videoPlayerPanel.paused = true;
                        videoPlayerPanel.setControlsVisible(false);
                        handler.removeCallbacks(videoPlayerPanel.progressTask);
                        return;
                    }
                    // While paused: resume from the seek bar's position, restart the progress
                    // updates and show the stop icon.
                    if (videoPlayerPanel.paused) {
                        videoPlayerPanel.player.seekTo(videoPlayerPanel.seekBar.getProgress());
                        videoPlayerPanel.player.start();
                        handler.post(videoPlayerPanel.progressTask);
                        handler.post(videoPlayerPanel.progressTask);
                        videoPlayerPanel.setPlayingState(true);
                        videoPlayerPanel.playButton.setImageResource(com.luck.picture.lib.R.drawable.ps_ic_audio_stop);
                        return;
                    }
                    // Neither playing nor paused: text is handed to
                    // VideoPlayerPanel.startPlayback.
                    VideoPlayerPanel.startPlayback(videoPlayerPanel, this.text);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    public ItemClickListener(VideoPlayerPanel videoPlayerPanel, MediaItem mediaItem, String text) {
        this.type = 4;
        this.target = videoPlayerPanel;
        this.second = mediaItem;
        this.text = text;
    }

    public ItemClickListener(TextView textView, ImageView imageView, String text) {
        this.type = 2;
        this.second = textView;
        this.target = imageView;
        this.text = text;
    }
}
