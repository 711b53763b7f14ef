/*
 * Shows one image full screen from the "url" argument. A thumbnail is loaded into a separate
 * PhotoView with a placeholder, while the full bitmap goes to a BitmapImageTarget that wraps the
 * main view. onCreate reads the argument, onCreateView binds the views and records the screen
 * width, and onActivityCreated starts both Glide loads. That order means the views exist before
 * any load begins.
 */
package com.galbetia.wnl.astrology.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.galbetia.wnl.R;

import app.almanac.ClickDispatcher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageBrowserFragment extends Fragment {
    public PhotoView imageView;
    public PhotoView thumbView;
    public ProgressBar loadingBar;
    public String url;
    public int screenWidth;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RequestManager requests = Glide.with(this);
        // 缩略图地址：在文件名前插入 /thumb 目录
        String thumbUrl = this.url;
        StringBuffer buffer = new StringBuffer();
        // Worked example: photos/a.jpg becomes photos/thumb/a.jpg, because name keeps its leading
        // slash. A url that is empty or has no slash is loaded unchanged.
        if (!TextUtils.isEmpty(thumbUrl) && thumbUrl.contains("/")) {
            String dir = thumbUrl.substring(0, thumbUrl.lastIndexOf("/"));
            String name = thumbUrl.substring(thumbUrl.lastIndexOf("/"), thumbUrl.length());
            thumbUrl = buffer.append(dir).append("/thumb").append(name).toString();
        }
        requests.load(thumbUrl).placeholder(R.drawable.loading_img2)
                .error(R.drawable.loading_img2).into(this.thumbView);
        com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> request = com.bumptech.glide.Glide.with(this).asBitmap().load(this.url);
        request.into(new BitmapImageTarget(this, this.imageView));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // url stays null when no arguments were set, and both loads in onActivityCreated then
        // receive null.
        this.url = this.getArguments() != null ? this.getArguments()
                .getString("url") : (String) null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogimagebrowser22, container, false);
        imageView = view.findViewById(R.id.image);
        this.thumbView = view.findViewById(R.id.imageThume);
        this.loadingBar = view.findViewById(R.id.loading);

        this.imageView.setOnClickListener(
                (new ClickDispatcher(17, this)));
        DisplayMetrics dm = new DisplayMetrics();
        // Stores the default display's width in pixels in screenWidth.
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.screenWidth = dm.widthPixels;
        return view;
    }
}
