package actionbar;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.galbetia.wnl.R;

import theme.ColorUtil;

/**
 * Base of the app's plain screens (such as the basic calendar shown when privacy is declined):
 * the status bar takes the chosen theme colour, and the screen is the click listener of its views.
 */
public abstract class AppBaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ColorUtil.getColor(this, R.color.theme_color_primary));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public abstract void onClick(View view);
}
