package viewholder;

import com.luck.picture.lib.photoview.PhotoView;

/*
 * Stand-in for a page holder of PictureSelector's preview pager (a library internal): the page's
 * PhotoView. Read only by app.star.TaskRunnable kind 24, a copy of the library's private
 * MagicalView back-to-min step that no app caller builds.
 */
public class ItemHolder {
    public PhotoView photoView;
}
