package app.ui4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.galbetia.wnl.astrology.ui.AcSelectCity;
import com.galbetia.wnl.astrology.ui.AcSelectCityTest;
import com.galbetia.wnl.model.WeatherFriend;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import settings.AppSettings;

/** 天气亲友: the friends' list adds a friend (a relation and a city picked on 请选择城市) and lists it; a declined 定位 says so, an allowed one shows the located place; 删除 removes a friend once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class WeatherFriendsTest {
    /** The picked city stays in the settings' memory across tests: cleared after each. */
    @After public void clearCity() {
        com.galbetia.wnl.astrology.ui.AcSelectCityTest.forgetCity();
    }

    private static View find(View v, String text) {
        return com.galbetia.wnl.astrology.ui.AcSelectCityTest.button(v, text);
    }

    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = AcSelectCityTest.Geocoding.class)
    @Test public void friendWithCityIsAddedAndListed() throws Exception {
        TestRun.splash();
        TestRun.server();
        FragmentActivity weather = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeatherListDialog list = new WeatherListDialog(weather);
        list.create().show();
        list.sureButton.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // each relation is a row that a user can read and tap; the picked one shows its mark
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View father = add.findViewById(R.id.rlfather);
        assertEquals(father, find(father, "爸爸").getParent());
        org.junit.Assert.assertTrue(father.getHeight() > 0);
        father.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View mark = add.findViewById(R.id.imgfather);
        org.junit.Assert.assertTrue(mark.isShown() && mark.getWidth() > 0 && mark.getParent() == father);
        // 其他（选照片）'s row holds the picture that a picked photo replaces, shown before any pick
        android.widget.ImageView photo = add.findViewById(R.id.imgOtherPic);
        org.junit.Assert.assertTrue(photo.getParent() == add.findViewById(R.id.rlOther) && photo.isShown() && photo.getWidth() > 0 && photo.getDrawable() != null);
        add.findViewById(R.id.sure).performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        pickChengdu(weather, add);
        // picked again: 北京 among the preset cities, which has no province and no county, keeps nothing of 成都
        AcSelectCityTest.tapIn(add, add.findViewById(R.id.tvCity));
        AcSelectCity hot = Robolectric.buildActivity(AcSelectCity.class).setup().visible().get();
        com.galbetia.wnl.astrology.ui.DayCalendarFragmentTest.tap(hot, ((android.view.ViewGroup) hot.findViewById(R.id.myGridView)).getChildAt(0));
        assertEquals(",北京,", ((TextView) add.findViewById(R.id.tvCity)).getText().toString());

        add.findViewById(R.id.sure).performClick();
        org.junit.Assert.assertFalse(add.isShowing()); // saved, the form closes on the list
        ArrayList<?> saved = AppDataStore.getWeatherModules(weather);
        WeatherFriend friend = (WeatherFriend) saved.get(saved.size() - 1);
        assertEquals("爸爸 /北京/ 116.427301,39.902451", friend.getName() + " " + friend.getProvince() + "/" + friend.getCity() + "/"
                + friend.getDistrict() + " " + friend.getLon() + "," + friend.getLat());
        assertEquals(saved.size(), list.friendAdapter.getItemCount());
        // the friend's row holds its name and city inside the row a user taps, which makes that city the current one;
        // the location line is inside the row that locates
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View row = list.friendList.getLayoutManager().findViewByPosition(saved.size() - 1);
        View tap = row.findViewById(R.id.rlItem);
        assertEquals(tap, row.findViewById(R.id.tvName).getParent());
        assertEquals(tap, row.findViewById(R.id.tvCity).getParent());
        org.junit.Assert.assertTrue(tap.getHeight() > 0 && row.getHeight() < list.friendList.getHeight());
        View picture = row.findViewById(R.id.imgIcon); // the picked relation's picture shows in the row
        org.junit.Assert.assertTrue(picture.getParent() == tap && picture.getWidth() > 0 && picture.getBackground() != null);
        assertEquals(list.locationRow, list.locationText.getParent());
        org.junit.Assert.assertTrue(list.locationRow.getHeight() > 0);
        // 定位: 暂不 on the app's question, or a refusal of the system's prompt, leaves the row asking for a city
        for (boolean agree : new boolean[] {false, true}) {
            AcSelectCityTest.tapIn(list.dialog, list.locationRow);
            assertEquals("定位中...", list.locationText.getText().toString());
            AcSelectCityTest.answerQuestion(agree ? "同意" : "暂不");
            if (agree) {
                AcSelectCityTest.answerSystemPrompt(weather, false);
            }
            assertEquals("请输入信息查询你所在的城市", list.locationText.getText().toString());
        }
        // allowed, located at 锦江区, then where the geocoder names no district: that place has no district, not 锦江区 still
        android.location.LocationManager lm = weather.getSystemService(android.location.LocationManager.class);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.657);
        fix.setLongitude(104.083);
        for (String district : new String[] {"锦江区", null}) {
            AcSelectCityTest.Geocoding.at(fix, district);
            AcSelectCityTest.tapIn(list.dialog, list.locationRow);
            if (district != null) {
                AcSelectCityTest.answerQuestion("同意");
                AcSelectCityTest.answerSystemPrompt(weather, true);
            }
            TestRun.waitUntil(() -> {
                org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
                shadowOf(lm).simulateLocation(fix);
                return !"定位中...".contentEquals(list.locationText.getText());
            });
            String place = "四川省,成都市," + (district == null ? "" : district);
            assertEquals(place, list.locationText.getText() + "");
            AppSettings s = AppSettings.instance;
            assertEquals(place, s.getProvince() + "," + s.getCityName() + "," + s.getDistrict());
        }
        AcSelectCityTest.Geocoding.address = null;
        app.location.LocationHelper.instance = null;
        AppSettings.instance.setCityName("");
        tap.performClick();
        assertEquals("北京", AppSettings.instance.getCityName());
    }

    /** 妈妈 and 女儿, each picked on the add form and saved, keep their own pictures. */
    @Test public void motherAndDaughterSaveTheirOwnPictures() throws Exception {
        TestRun.splash();
        TestRun.server();
        FragmentActivity weather = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeatherListDialog list = new WeatherListDialog(weather);
        list.create().show();
        StringBuilder pictures = new StringBuilder();
        for (int relation : new int[] {R.id.rlmon, R.id.rldaughter}) {
            list.sureButton.performClick();
            Dialog add = ShadowDialog.getLatestDialog();
            add.findViewById(relation).performClick();
            pickChengdu(weather, add);
            add.findViewById(R.id.sure).performClick();
            ArrayList<?> saved = AppDataStore.getWeatherModules(weather);
            WeatherFriend friend = (WeatherFriend) saved.get(saved.size() - 1);
            pictures.append(friend.getName()).append(' ').append(friend.getPic()).append(' ');
        }
        assertEquals("妈妈 ic_mon 女儿 ic_daughter ", pictures.toString());
    }

    /** 请选择城市 on the add form: 成都 searched and confirmed. */
    private static void pickChengdu(FragmentActivity weather, Dialog add) {
        add.findViewById(R.id.tvCity).performClick();
        assertEquals(AcSelectCity.class.getName(), shadowOf(weather).getNextStartedActivity().getComponent().getClassName());
        AcSelectCity pick = Robolectric.buildActivity(AcSelectCity.class).setup().get();
        ((EditText) pick.findViewById(R.id.et_content)).setText("成都");
        pick.findViewById(R.id.btn_search).performClick();
        TestRun.waitUntil(() -> ShadowDialog.getLatestDialog() != add && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("四川省,成都市,锦江区", ((TextView) add.findViewById(R.id.tvCity)).getText().toString());
    }

    /** 其他（选照片）: a photo picked in the gallery shows on the form and is saved as the friend's picture. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the photo's pixels as decoded
    @Test public void friendWithPickedPhotoKeepsIt() throws Exception {
        TestRun.splash();
        TestRun.server();
        FragmentActivity weather = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        WeatherListDialog list = new WeatherListDialog(weather);
        list.create().show();
        list.sureButton.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // a user looks at the form a moment before the tap (the picker drops taps that come too fast)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        AcSelectCityTest.tapIn(add, add.findViewById(R.id.rlOther));
        assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class.getName(),
                shadowOf(weather).getNextStartedActivity().getComponent().getClassName());
        // the gallery's 完成 hands the picked photo to the listener that the app gave the picker
        java.io.File file = new java.io.File(weather.getCacheDir(), "friend.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF2060C0);
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new ArrayList<>();
        picked.add(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(weather, file.getAbsolutePath()));
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        TestRun.waitUntil(() -> showsPhoto((android.widget.ImageView) add.findViewById(R.id.imgOtherPic)));
        ((EditText) add.findViewById(R.id.etName)).setText("外婆");
        pickChengdu(weather, add);
        add.findViewById(R.id.sure).performClick();
        org.junit.Assert.assertFalse(add.isShowing());
        ArrayList<?> saved = AppDataStore.getWeatherModules(weather);
        WeatherFriend friend = (WeatherFriend) saved.get(saved.size() - 1);
        assertEquals("外婆 " + file.getAbsolutePath(), friend.getName() + " " + friend.getPic());
        assertEquals(saved.size(), list.friendAdapter.getItemCount());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.widget.ImageView picture = list.friendList.getLayoutManager().findViewByPosition(saved.size() - 1).findViewById(R.id.imgIcon);
        TestRun.waitUntil(() -> showsPhoto(picture)); // the list's row shows it too
        org.junit.Assert.assertTrue(picture.isShown() && picture.getWidth() > 0);
    }

    /** 删除 on a friend's row asks first: 取消 keeps the friends, 确定 removes that one, also from 亲友天气 opened again.
     *  Each row shows its own friend's picture, also rows that held the deleted friend's or another's before. */
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the pictures' pixels as drawn
    @Test public void friendIsDeletedOnlyWhenConfirmed() throws Exception {
        TestRun.splash();
        FragmentActivity weather = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        java.io.File file = new java.io.File(weather.getCacheDir(), "friend.jpg"); // a picked photo, wider than tall
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(80, 60, android.graphics.Bitmap.Config.ARGB_8888);
            photo.eraseColor(0xFF2060C0);
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<WeatherFriend> three = new ArrayList<>();
        for (String name : new String[] {"姥姥", "女儿", "外婆"}) { // 女儿 has the preset picture, the others a photo
            WeatherFriend friend = new WeatherFriend();
            friend.setName(name);
            friend.setPic(name.equals("女儿") ? "ic_daughter" : file.getAbsolutePath());
            friend.setCity("成都市");
            friend.setDistrict("锦江区");
            three.add(friend);
        }
        AppDataStore.writeFile(weather, new com.google.gson.Gson().toJson(three), "weathermoduledata");
        for (String answer : new String[] {"取消", "确定"}) {
            WeatherListDialog list = new WeatherListDialog(weather);
            list.create().show();
            showOwnPictures(list, true, false, true);
            AcSelectCityTest.tapIn(list.dialog, list.friendList.getLayoutManager().findViewByPosition(0).findViewById(R.id.imgDelete));
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("请确认是否删除该好友", ((TextView) ask.findViewById(R.id.content)).getText().toString());
            AcSelectCityTest.tapIn(ask, find(ask.getWindow().getDecorView(), answer));
            assertEquals(answer.equals("取消") ? "姥姥 女儿 外婆" : "女儿 外婆", names(list));
            if (answer.equals("确定")) {
                showOwnPictures(list, false, true); // in the rows that showed 姥姥 and 女儿
            }
            list.dismiss();
        }
        WeatherListDialog again = new WeatherListDialog(weather); // 亲友天气 opened again
        again.create().show();
        assertEquals("女儿 外婆", names(again));
        showOwnPictures(again, false, true);
    }

    /** The list's rows, in order, draw the photo (true: blue, with nothing drawn beside it) or 女儿's teal ic_daughter (false). */
    private static void showOwnPictures(WeatherListDialog list, boolean... photo) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        for (int i = 0; i < photo.length; i++) {
            android.widget.ImageView picture = list.friendList.getLayoutManager().findViewByPosition(i).findViewById(R.id.imgIcon);
            boolean isPhoto = photo[i];
            TestRun.waitUntil(() -> !isPhoto || showsPhoto(picture));
            org.junit.Assert.assertTrue(picture.isShown() && picture.getWidth() > 0);
            android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            picture.draw(new android.graphics.Canvas(drawn));
            int middle = drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2), top = drawn.getPixel(drawn.getWidth() / 2, 1);
            if (isPhoto) { // the photo, fitted, leaves the top uncovered
                assertEquals("row " + i, 0xC0, android.graphics.Color.blue(middle), 12);
                assertEquals("row " + i, 0, android.graphics.Color.alpha(top));
            } else {
                assertEquals("row " + i, 0xFF00838F, middle);
                assertEquals("row " + i, 0xFF00838F, top);
            }
        }
    }

    /** The friends' names shown in the list's rows, in order. */
    private static String names(WeatherListDialog list) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.friendList.getChildCount(); i++) {
            View row = list.friendList.getChildAt(i);
            if (row.isShown()) {
                out.append(out.length() > 0 ? " " : "").append(((TextView) row.findViewById(R.id.tvName)).getText());
            }
        }
        return out.toString();
    }

    /** The view shows the picked photo: its middle pixel is the photo's blue. */
    private static boolean showsPhoto(android.widget.ImageView view) {
        if (!(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) return false;
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        int c = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        return Math.abs(android.graphics.Color.red(c) - 0x20) < 12 && Math.abs(android.graphics.Color.green(c) - 0x60) < 12 && Math.abs(android.graphics.Color.blue(c) - 0xC0) < 12;
    }
}
