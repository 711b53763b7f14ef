/*
 * Shows a video item as a cover image in photoView with a play icon, plus a surface-backed
 * VideoPlayerLayout inserted beneath the cover and hidden at first. bind, loadCover and
 * updateLayout prepare the views. onAttach creates and wires the MediaPlayer and registers this
 * holder's PlaybackListener with the CallbackRouter from config, while onDetach and releasePlayer
 * release the player and unregister it. Player work is skipped whenever config has no
 * callbackRouter, and resetViews returns the views to the cover state.
 */
package app.video2;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.h0_2;

import app.dispatch2.ViewConfig;
import app.item.ItemClickCallback;
import app.item.ViewIds;
import app.media.model.MediaItem;
import app.media.player.VideoPreparedListener;
import app.media.player.VideoSizeListener;
import app.media.util.MediaUtilHelper;
import app.ui.callback.CallbackRouter;
import app.ui.callback.PlaybackCompletionListener;
import app.video.AspectRatioSurfaceView;
import app.video.VideoPlayerLayout;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoViewHolder extends BaseViewHolder {
   public final ImageView playIcon;
   public final ProgressBar progressBar;
   /**
    * One listener instance per holder, so the router's list can be checked for it and it can be
    * removed by identity.
    */
   public final PlaybackListener listener = new PlaybackListener(this);
   public final VideoPlayerLayout videoPlayer;

   public VideoViewHolder(View itemView) {
      super(itemView);
      this.playIcon = itemView.findViewById(ViewIds.iv_play_video);
      this.progressBar = itemView.findViewById(ViewIds.progress);
      this.playIcon.setVisibility(this.config.hidePlayIcon ? View.GONE : View.VISIBLE);
      // After construction the config holds a router, which the player methods below check before
      // doing any work.
      if (this.config.callbackRouter == null) {
         this.config.callbackRouter = new CallbackRouter();
      }

      CallbackRouter router = this.config.callbackRouter;
      router.getClass();
      Context context = itemView.getContext();
      VideoPlayerLayout player = new VideoPlayerLayout(context);
      Context playerContext = player.getContext();
      AspectRatioSurfaceView surfaceView = new AspectRatioSurfaceView(playerContext, null, 0);
      player.videoView = surfaceView;
      FrameLayout.LayoutParams surfaceParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      // The surface fills the width, wraps its height and is centred in the player frame.
      surfaceParams.gravity = Gravity.CENTER;
      player.videoView.setLayoutParams(surfaceParams);
      player.addView(player.videoView);
      SurfaceHolder holder = player.videoView.getHolder();
      holder.setFormat(-2);
      // The player itself receives the surface lifecycle callbacks from the holder.
      holder.addCallback(player);
      this.videoPlayer = player;
      if (this.videoPlayer.getLayoutParams() == null) {
         VideoPlayerLayout layout = this.videoPlayer;
         FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         layout.setLayoutParams(layoutParams);
      }

      ViewGroup group = (ViewGroup)itemView;
      VideoPlayerLayout playerView = this.videoPlayer;
      // addView fails on a view that already has a parent, so any copy already in the group is
      // removed before the insert at index 0.
      int index = group.indexOfChild(playerView);
      if (index != -1) {
         group.removeView(this.videoPlayer);
      }

      playerView = this.videoPlayer;
      // the player sits below the cover image
      group.addView(playerView, 0);
      // Starts hidden; resetViews restores this state.
      this.videoPlayer.setVisibility(View.GONE);
   }

   @Override
   public final void bind(MediaItem item, int dupType) {
      super.bind(item, dupType);
      this.updateLayout(item);
      // The same HeavenlyStem2 class handles both taps, told apart by its second argument: 0 for
      // the play icon and 1 for the item view.
      HeavenlyStem2 playClick = new HeavenlyStem2(this, 0);
      this.playIcon.setOnClickListener(playClick);
      HeavenlyStem2 itemClick = new HeavenlyStem2(this, 1);
      this.itemView.setOnClickListener(itemClick);
   }

   @Override
   public final boolean isVideoPlaying() {
      // True only when a router exists, a player exists and it reports isPlaying; any missing
      // piece gives false.
      if (this.config.callbackRouter != null) {
         MediaPlayer mediaPlayer = this.videoPlayer.mediaPlayer;
         boolean playing = true;
         if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
               playing = false;
            }

            return playing;
         }
      }

      return false;
   }

   @Override
   public final void loadCover(MediaItem item, int w, int h) {
      MediaUtilHelper helper = this.config.mediaUtilHelper;
      if (helper != null) {
         String path = item.getPath();
         // w and h both -1 mean load the cover without an override; any other pair is passed to
         // override. In both cases the load only runs when h0_2.b accepts the context.
         if (w == -1 && h == -1) {
            MediaUtilHelper engine = this.config.mediaUtilHelper;
            Context context = this.itemView.getContext();
            PhotoView target = this.photoView;
            engine.getClass();
            if (h0_2.b(context)) {
               Glide.with(context).load(path).into(target);
            }
         } else {
            MediaUtilHelper engine = this.config.mediaUtilHelper;
            Context context = this.itemView.getContext();
            PhotoView target = this.photoView;
            engine.getClass();
            if (h0_2.b(context)) {
               Glide.with(context).load(path).override(w, h).into(target);
            }
         }
      }
   }

   @Override
   public final void setupFrameCallback() {
      LoadMoreListener callback = new LoadMoreListener(23, this);
      // Taps on the cover image go to a LoadMoreListener built with code 23 and this holder.
      this.photoView.setOnViewTapListener(callback);
   }

   @Override
   public final void bindPlayer(MediaItem item) {
      ViewHolderCallback callback = new ViewHolderCallback(this, item, 2);
      // Long presses on the cover go to a ViewHolderCallback bound to this item, created in mode
      // 2.
      this.photoView.setOnLongClickListener(callback);
   }

   @Override
   public final void onAttach() {
      CallbackRouter router = this.config.callbackRouter;
      if (router != null) {
         VideoPlayerLayout player = this.videoPlayer;
         MediaPlayer mediaPlayer = player.mediaPlayer;
         if (mediaPlayer == null) {
            // The MediaPlayer is created lazily, so re-attaching after onDetach builds a fresh
            // one.
            player.mediaPlayer = new MediaPlayer();
         }

         VideoSizeListener sizeListener = new VideoSizeListener(player, 1);
         player.mediaPlayer.setOnVideoSizeChangedListener(sizeListener);
         MediaPlayer preparedTarget = player.mediaPlayer;
         VideoPreparedListener preparedListener = new VideoPreparedListener(2, router);
         preparedTarget.setOnPreparedListener(preparedListener);
         MediaPlayer completionTarget = player.mediaPlayer;
         PlaybackCompletionListener completionListener = new PlaybackCompletionListener(router, player);
         completionTarget.setOnCompletionListener(completionListener);
         MediaPlayer errorTarget = player.mediaPlayer;
         PlaybackErrorListener errorListener = new PlaybackErrorListener(1, router);
         errorTarget.setOnErrorListener(errorListener);
         CopyOnWriteArrayList listeners = (CopyOnWriteArrayList)router.target;
         PlaybackListener playbackListener = this.listener;
         // The contains check keeps the list free of duplicates when onAttach runs again without a
         // detach in between.
         if (!listeners.contains(playbackListener)) {
            listeners.add(playbackListener);
         }
      }

   }

   @Override
   public final void onDetach() {
      CallbackRouter router = this.config.callbackRouter;
      if (router != null) {
         VideoPlayerLayout player = this.videoPlayer;
         MediaPlayer mediaPlayer = player.mediaPlayer;
         if (mediaPlayer != null) {
            // The player is released and the field cleared, so the next onAttach creates a new
            // one.
            mediaPlayer.release();
            player.mediaPlayer.setOnPreparedListener(null);
            player.mediaPlayer.setOnCompletionListener(null);
            player.mediaPlayer.setOnErrorListener(null);
            player.mediaPlayer = null;
         }

         CopyOnWriteArrayList listeners = (CopyOnWriteArrayList)router.target;
         PlaybackListener playbackListener = this.listener;
         if (playbackListener != null) {
            listeners.remove(playbackListener);
         } else {
            listeners.clear();
         }
      }

      // Runs even without a router, so every detach shows the cover again.
      this.resetViews();
   }

   @Override
   public final void releasePlayer() {
      CallbackRouter router = this.config.callbackRouter;
      if (router != null) {
         // Unlike onDetach, the listener is removed before the player is released, and the views
         // are left as they are.
         CopyOnWriteArrayList listeners = (CopyOnWriteArrayList)router.target;
         PlaybackListener playbackListener = this.listener;
         if (playbackListener != null) {
            listeners.remove(playbackListener);
         } else {
            listeners.clear();
         }

         CallbackRouter currentRouter = this.config.callbackRouter;
         VideoPlayerLayout player = this.videoPlayer;
         currentRouter.getClass();
         MediaPlayer mediaPlayer = player.mediaPlayer;
         if (mediaPlayer != null) {
            mediaPlayer.release();
            player.mediaPlayer.setOnPreparedListener(null);
            player.mediaPlayer.setOnCompletionListener(null);
            player.mediaPlayer.setOnErrorListener(null);
            player.mediaPlayer = null;
         }
      }

   }

   @Override
   public final void togglePlayback() {
      // The icon is shown while paused and hidden while playing; its visibility changes even when
      // no MediaPlayer exists.
      boolean playing = this.isVideoPlaying();
      ViewConfig config = this.config;
      if (playing) {
         this.playIcon.setVisibility(View.VISIBLE);
         if (config.callbackRouter != null) {
            MediaPlayer mediaPlayer = this.videoPlayer.mediaPlayer;
            if (mediaPlayer != null) {
               mediaPlayer.pause();
            }
         }
      } else {
         this.playIcon.setVisibility(View.GONE);
         if (config.callbackRouter != null) {
            MediaPlayer mediaPlayer = this.videoPlayer.mediaPlayer;
            if (mediaPlayer != null) {
               mediaPlayer.start();
            }
         }
      }

   }

   @Override
   public final void updateLayout(MediaItem item) {
      super.updateLayout(item);
      ViewConfig config = this.config;
      // Resizing applies only when the play icon is shown and the video is narrower than
      // maxVideoWidth; otherwise the player keeps its existing params. With maxVideoWidth 1080,
      // videoWidth 720 and videoHeight 405, the params become 720 by 405; with videoWidth 1080
      // nothing changes.
      if (!config.hidePlayIcon) {
         int maxWidth = this.maxVideoWidth;
         int width = this.videoWidth;
         if (width < maxWidth) {
            ViewGroup.LayoutParams layoutParams = this.videoPlayer.getLayoutParams();
            // The params class depends on the layout class of itemView, because adding the player
            // there converts params that don't match. Each branch sets the video size plus that
            // layout's own positioning fields.
            boolean isFrame = layoutParams instanceof FrameLayout.LayoutParams;
            int height;
            if (isFrame) {
               height = this.videoHeight;
            } else {
               boolean isRelative = layoutParams instanceof RelativeLayout.LayoutParams;
               height = this.videoHeight;
               if (isRelative) {
                  RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)layoutParams;
                  relativeParams.width = width;
                  relativeParams.height = height;
                  relativeParams.addRule(13);
                  return;
               }

               boolean isLinear = layoutParams instanceof LinearLayout.LayoutParams;
               if (isLinear) {
                  LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)layoutParams;
                  linearParams.width = width;
                  linearParams.height = height;
                  linearParams.gravity = Gravity.CENTER;
                  return;
               }

               boolean isConstraint = layoutParams instanceof ConstraintLayout.LayoutParams;
               if (isConstraint) {
                  ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams)layoutParams;
                  constraintParams.width = width;
                  constraintParams.height = height;
                  constraintParams.topToTop = 0;
                  constraintParams.bottomToBottom = 0;
                  return;
               }

               // Any other params type is left untouched.
               return;
            }

            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams)layoutParams;
            frameParams.width = width;
            frameParams.height = height;
            frameParams.gravity = Gravity.CENTER;
         }
      }

   }

   /**
    * Restores the cover state: icon visible, progress hidden, cover shown and player hidden. It
    * then calls the click callback's onPathChanged with null when a callback is set.
    */
   public final void resetViews() {
      this.playIcon.setVisibility(View.VISIBLE);
      this.progressBar.setVisibility(View.GONE);
      this.photoView.setVisibility(View.VISIBLE);
      this.videoPlayer.setVisibility(View.GONE);
      ItemClickCallback callback = this.itemClickCallback;
      if (callback != null) {
         callback.onPathChanged(null);
      }
   }
}
