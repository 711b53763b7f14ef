/*
 * Fills a ShareDialog2 with the first item of a news list response: its title text and its icon
 * image. Nothing is done if the dialog's activity is gone or finishing, if the response is null,
 * or if the list is empty. Errors are ignored.
 */
package app.ui4;

public final class NewsLoadCallback implements callback.ResultCallback {
    public final ShareDialog2 fragment;

    public NewsLoadCallback(ShareDialog2 dlg) {
        fragment = dlg;
    }

    @Override
    public final void onSuccess(Object result) {
        ShareDialog2 dlg = fragment;
        // The check stops work on a dialog whose activity is already finishing, and it makes the
        // later getActivity call inside Glide.with non-null.
        if (app.ui2.TextFormatter.getActivity(dlg) == null || app.ui2.TextFormatter.getActivity(dlg).isFinishing()) return;
        com.galbetia.wnl.model.resp.RespNewsList2 respNewsList2 = (com.galbetia.wnl.model.resp.RespNewsList2) result;
        if (respNewsList2 != null) {
            java.util.ArrayList<com.galbetia.wnl.model.resp.RespNewsList2.NewsItem> arrayList = respNewsList2.getDataList();
            if (arrayList != null && arrayList.size() > 0) {
                com.galbetia.wnl.model.resp.RespNewsList2.NewsItem newsItem = arrayList.get(0);
                // Only the first item is used; two full-width spaces in front of the title indent
                // it.
                dlg.titleText.setText("　　" + newsItem.getTitle());
                // Glide is bound to the application context, shows loading_img2 while the icon
                // loads, and passes the result to an ImageTarget made with this callback.
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder =
                        com.bumptech.glide.Glide.with(
                                app.ui2.TextFormatter.getActivity(dlg).getApplicationContext()).asDrawable().load(newsItem.getIcon())
                                .placeholder(com.galbetia.wnl.R.drawable.loading_img2);
                requestBuilder.into(
                        new com.galbetia.wnl.astrology.ui.ImageTarget(4, this)
                        );
            }
        }
    }

    /**
     * On failure the dialog keeps whatever text and image it already had.
     */
    @Override
    public final void onError(error.ErrorInfo errorInfo) {
        // no-op
    }
}
