/*
 * Runs a compass screen that turns accelerometer and magnetometer readings into a smoothed heading
 * and draws god icons around a dial. onCreate builds a table from the "rigan" value, loads normal
 * and selected icons and wires every control to a LuoPanClickListener. selectGod and rescale both
 * end in refreshDisplay, which groups the icons into the CompassView1's bitmapsByDirection map and
 * asks it to redraw. Sensors are registered in onResume and unregistered in onPause. Between
 * those, onSensorChanged filters samples, computes the azimuth and posts a CompassUpdater to the
 * UI thread only when the shown angle, sector or degree label changes.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.widget.CompassView1;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;
import com.nlf.calendar.Lunar;
import app.base.BaseActivity;
import app.api.WnlApi;
import app.compat2.CompatUtils;
import compat.ColorCompat;
import app.ui2.TextFormatter;
import settings.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.csdn.roundview.RoundTextView;

public class AcLuoPan extends BaseActivity implements SensorEventListener {

    public static final int DEFAULT_VALUE;

    public TextView dir2Text;
    public TextView dir3Text;
    public ImageView yangImage;
    public ImageView xiImage;
    public ImageView fuImage;
    public ImageView yinImage;
    public ImageView caiImage;
    public TextView remarkText;
    public RoundTextView lockButton;
    public TextView selectText;
    public TextView dirText;
    public TextView cameraText;
    public RoundTextView smallButton;
    public RoundTextView bigButton;
    public PhotoView compassImage;
    public ImageView compassLineImage;
    public ImageView compassPointImage;
    public CompassView1 compass;

    public SensorManager sensorManager;
    /**
     * Starts as zero arrays but is later replaced by the lowPassAccelerometer array itself, so
     * after the first accelerometer event it shares storage with the filter.
     */
    public float[] accelerometerValues = new float[3];
    /**
     * After the first magnetic event this refers to lowPassMagnetic, in the same way as
     * accelerometerValues.
     */
    public float[] magneticFieldValues = new float[3];

    /**
     * Reused on every computation so the sensor path allocates no new rotation or orientation
     * arrays.
     */
    public final float[] rotationMatrix = new float[9];
    public final float[] orientationValues = new float[3];
    public float azimuth = 0;
    /**
     * Filter state kept across events; each new sample is blended with the value stored here.
     */
    public final float[] lowPassAccelerometer = new float[3];
    public final float[] lowPassMagnetic = new float[3];

    /**
     * Eight 45° sector labels in clockwise order from north; onSensorChanged indexes into them
     * with (azimuth + 22.5) / 45.
     */
    public final String[] type = {"正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北"};
    public Vibrator vibrator;

    public int textColor;
    /**
     * Defaults to empty and is filled in onCreate from the intent extra or from a Lunar; it is the
     * key passed to CompatUtils.lookupTable.
     */
    public String rigan = "";
    public boolean isLock = false;
    public boolean pendingUnregister = false;
    /** Whether the camera preview shows behind the compass (toggled by the camera button). */
    public boolean dirty = false;
    /**
     * Its keys are looked up in the two icon maps, which use the five god labels, and its values
     * are the groups the icons are drawn under.
     */
    public LinkedHashMap<String, String> directionGodMapping = new LinkedHashMap<>();
    /**
     * Both icon maps share the same five label keys, so refreshDisplay can pick either map for a
     * label.
     */
    public final LinkedHashMap<String, Bitmap> unselctedIconMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, Bitmap> selctedIconMap = new LinkedHashMap<>();
    /**
     * Side length in pixels of the dial and its line overlay; refreshDisplay also hands it to the
     * compass view as dialSize.
     */
    public int dp;
    public RelativeLayout rlMain;
    public LinearLayout llView;
    public RespLogin respLogin;
    public RespLogin.LoginBean loginBean;

    public Bitmap caijNormalIcon;
    public Bitmap caiSelctedIcon;
    public Bitmap xijNormalIcon;
    public Bitmap xiSelctedIcon;
    public Bitmap fujNormalIcon;
    public Bitmap fuSelctedIcon;
    public Bitmap yangNormalIcon;
    public Bitmap yangSelctedIcon;
    public Bitmap yinNormalIcon;
    public Bitmap yinSelctedIcon;
    public LinearLayout surfaceContainer;
    public TextureView surfaceView;
    public int userId;
    /**
     * Rebuilt on every refreshDisplay; maps each icon bitmap to its group value before the icons
     * are sorted by group.
     */
    public final LinkedHashMap<Bitmap, String> drawList = new LinkedHashMap<>();
    /**
     * The three last* fields hold what the UI last showed, so onSensorChanged can skip posting
     * updates when nothing visible changed.
     */
    public String lastDegreeStr = "";
    public int lastIntAngle = 0;
    public String lastDir = "";
    /**
     * Heading at the last accepted change; while it is still 0 the next reading is taken without
     * smoothing.
     */
    public float lastVibrateAngle = 0.00F;
    /**
     * Only advanced when a change over 1° is accepted, so the 20 ms check passes on every event
     * until then.
     */
    public long lastUpdateTime = 0;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_luopan;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("吉神罗盘");
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        TintLinearLayout llToolbar = findViewById(R.id.ll_toolbar);
        rlMain = findViewById(R.id.rlMain);
        surfaceContainer = findViewById(R.id.surface_view);
        llView = findViewById(R.id.llView);
        FrameLayout llContent = findViewById(R.id.llContent);
        compassImage = findViewById(R.id.imgCompass);
        compass = findViewById(R.id.compass);
        compassPointImage = findViewById(R.id.img_compass_pont);
        compassLineImage = findViewById(R.id.imgCompassLine);
        smallButton = findViewById(R.id.tvSmall);
        bigButton = findViewById(R.id.tvBig);
        cameraText = findViewById(R.id.tvCamera);
        selectText = findViewById(R.id.tvSelect);
        lockButton = findViewById(R.id.tvSuo);
        caiImage = findViewById(R.id.img_cai);
        xiImage = findViewById(R.id.img_xi);
        fuImage = findViewById(R.id.img_fu);
        yangImage = findViewById(R.id.img_yang);
        yinImage = findViewById(R.id.img_yin);
        remarkText = findViewById(R.id.tv_remark);
        dir2Text = findViewById(R.id.tvDir2);
        dirText = findViewById(R.id.tv_dir);
        dir3Text = findViewById(R.id.tvDir3);
        // 初始化传感器
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        textColor = ColorCompat.getColor(this, R.color.txtcolor);
        // The dial starts at 90% of screen width, e.g. 1080 px gives 972 px.
        dp = AppUtils.getScreenWidth(this) * 9 / 10;

        // A non-empty "rigan" extra wins; otherwise the value comes from getDayGan() on a newly
        // built Lunar.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("rigan"))) {
            rigan = getIntent().getStringExtra("rigan");
        } else {
            Lunar lunar = new Lunar();
            rigan = lunar.getDayGan();
        }
        directionGodMapping = CompatUtils.lookupTable(rigan);

        // Decoded bitmaps are drawn on the dial, while the five buttons use the same drawables as
        // background resources.
        caijNormalIcon = loadBitmap(R.drawable.rd_round_small_cai_normal);
        caiSelctedIcon = loadBitmap(R.drawable.rd_round_small_cai_selected);
        xijNormalIcon = loadBitmap(R.drawable.rd_round_small_xi_normal);
        xiSelctedIcon = loadBitmap(R.drawable.rd_round_small_xi_selected);
        fujNormalIcon = loadBitmap(R.drawable.rd_round_small_fu_normal);
        fuSelctedIcon = loadBitmap(R.drawable.rd_round_small_fu_selected);
        yangNormalIcon = loadBitmap(R.drawable.rd_round_small_yang_normal);
        yangSelctedIcon = loadBitmap(R.drawable.rd_round_small_yang_selected);
        yinNormalIcon = loadBitmap(R.drawable.rd_round_small_yin_normal);
        yinSelctedIcon = loadBitmap(R.drawable.rd_round_small_yin_selected);

        unselctedIconMap.put("财神", caijNormalIcon);
        unselctedIconMap.put("喜神", xijNormalIcon);
        unselctedIconMap.put("福神", fujNormalIcon);
        unselctedIconMap.put("阳神", yangNormalIcon);
        unselctedIconMap.put("阴神", yinNormalIcon);

        selctedIconMap.put("财神", caiSelctedIcon);
        selctedIconMap.put("喜神", xiSelctedIcon);
        selctedIconMap.put("福神", fuSelctedIcon);
        selctedIconMap.put("阳神", yangSelctedIcon);
        selctedIconMap.put("阴神", yinSelctedIcon);
        // The opening state mirrors selectGod("财神", ...): clear every button, mark 财神, draw and
        // set its description.
        resetSelectedImage();
        caiImage.setBackgroundResource(R.drawable.rd_round_small_cai_selected);
        refreshDisplay(directionGodMapping, "财神");
        remarkText.setText("财神是主管财源之神，在财神所在方位打牌、开市、交易、求财可增强财运、收获更多的财富。");
        // One params object is shared by the dial image and its line overlay so both stay the same
        // square size and centred.
        FrameLayout.LayoutParams compassLayoutParams = new FrameLayout.LayoutParams(dp, dp);
        compassLayoutParams.gravity = Gravity.CENTER;
        compassImage.setLayoutParams(compassLayoutParams);
        compassLineImage.setLayoutParams(compassLayoutParams);
        compassImage.setImageResource(R.drawable.rd_round);
        // Each control gets its own listener carrying a distinct integer code, 0 to 10, alongside
        // this activity.
        caiImage.setOnClickListener(new LuoPanClickListener(this, 5));
        xiImage.setOnClickListener(new LuoPanClickListener(this, 7));
        fuImage.setOnClickListener(new LuoPanClickListener(this, 8));
        yangImage.setOnClickListener(new LuoPanClickListener(this, 9));
        yinImage.setOnClickListener(new LuoPanClickListener(this, 10));
        bigButton.setOnClickListener(new LuoPanClickListener(this, 0));
        smallButton.setOnClickListener(new LuoPanClickListener(this, 1));
        cameraText.setOnClickListener(new LuoPanClickListener(this, 2));
        selectText.setOnClickListener(new LuoPanClickListener(this, 3));
        lockButton.setOnClickListener(new LuoPanClickListener(this, 4));
        dir3Text.setOnClickListener(new LuoPanClickListener(this, 6));
        setTitleBarText("分享");
        // A non-zero user id triggers a delayed loading indicator and a user info request handled
        // by LuoPanLoginCallback.
        userId = AppSettings.INSTANCE.getUserId();
        if (userId != 0) {
            showLoadingDelayed("");
            WnlApi.getInstance().getUserInfo(userId, userId, new LuoPanLoginCallback(this));
        }
    }

    /**
     * Clears the selection by putting every god button back on its normal background; selectGod
     * then marks one.
     */
    public final void resetSelectedImage() {
        caiImage.setBackgroundResource(R.drawable.rd_round_small_cai_normal);
        xiImage.setBackgroundResource(R.drawable.rd_round_small_xi_normal);
        fuImage.setBackgroundResource(R.drawable.rd_round_small_fu_normal);
        yangImage.setBackgroundResource(R.drawable.rd_round_small_yang_normal);
        yinImage.setBackgroundResource(R.drawable.rd_round_small_yin_normal);
    }

    /**
     * Grows or shrinks the dial from its current measured width. If the width is 972 and
     * AppUtils.dp(this, addLen) gives 150, the new size is 1122; the result never goes below
     * AppUtils.dp(this, 100).
     */
    public final void rescale(int addLen) {
        int width = compassImage.getWidth();
        dp = Math.max(AppUtils.dp(this, addLen) + width, AppUtils.dp(this, 100));
        FrameLayout.LayoutParams compassLayoutParams = new FrameLayout.LayoutParams(dp, dp);
        compassLayoutParams.gravity = Gravity.CENTER;
        compassImage.setLayoutParams(compassLayoutParams);
        compassLineImage.setLayoutParams(compassLayoutParams);
        // Redraws with 财神 as the selected label, so the icons match the new dialSize.
        refreshDisplay(directionGodMapping, "财神");
    }

    @Override
    public final void onRightClick(TitleBar titleBar) {
        // Hides the compass view before rlMain is captured, so the shared image is taken without
        // it.
        compass.setVisibility(View.GONE);
        new ShareTask(this, ShareImageUtil.addTitleBar(this, ShareImageUtil.captureView(rlMain, false), AppUtils.getBaseDir() + "吉神罗盘"), "选好日子就上吉历通，吉历通有智慧更懂你！点击下载：http://www.jilitong.example/download.html").execute("");
        // One second after the share task starts, a VibrateRunnable with code 1 is posted on this
        // activity.
        TextFormatter.postDelayed(this, new VibrateRunnable(this, 1), 1000L);
    }

    /**
     * Updates both layers of the selection: the button backgrounds and the dial icons. A god
     * outside the five cases leaves every button normal but still redraws and sets the text.
     */
    public final void selectGod(String god, String desc) {
        resetSelectedImage();
        switch (god) {
            case "财神":
                caiImage.setBackgroundResource(R.drawable.rd_round_small_cai_selected);
                break;
            case "喜神":
                xiImage.setBackgroundResource(R.drawable.rd_round_small_xi_selected);
                break;
            case "阳神":
                yangImage.setBackgroundResource(R.drawable.rd_round_small_yang_selected);
                break;
            case "阴神":
                yinImage.setBackgroundResource(R.drawable.rd_round_small_yin_selected);
                break;
            case "福神":
                fuImage.setBackgroundResource(R.drawable.rd_round_small_fu_selected);
                break;
        }
        refreshDisplay(directionGodMapping, god);
        remarkText.setText(desc);
    }

    /**
     * Each table entry whose key equals the second argument uses the selected bitmap and every
     * other entry uses the normal one. The bitmaps are then grouped by entry value into the
     * compass view's map.
     */
    public final void refreshDisplay(LinkedHashMap<String, String> directionGodMapping, String huoshenDirection) {
        drawList.clear();
        for (Map.Entry<String, String> entry : directionGodMapping.entrySet()) {
            String direction = entry.getKey();
            boolean isHuoshen = direction.equals(huoshenDirection);
            LinkedHashMap<String, Bitmap> map = isHuoshen ? selctedIconMap : unselctedIconMap;
            Bitmap bitmap = map.get(direction);
            // Bitmaps are the keys here, so two entries that resolve to the same bitmap would keep
            // only the later value.
            drawList.put(bitmap, entry.getValue());
        }
        // Colour and size are set and the radii recomputed before regrouping, so the redraw uses
        // the current dial size.
        compass.textColor = textColor;
        compass.dialSize = dp;
        compass.updateRadii();
        // 按方位分组图标
        HashMap<String, List<Bitmap>> marks = compass.bitmapsByDirection;
        // The view's own map is cleared and refilled in place, so entries from an earlier
        // selection do not linger.
        marks.clear();
        for (Map.Entry<Bitmap, String> entry : drawList.entrySet()) {
            String value = entry.getValue();
            if (!marks.containsKey(value)) {
                marks.put(value, new ArrayList<>());
            }
            marks.get(value).add(entry.getKey());
        }
        // A zero-delay post asks the view to redraw on a later UI frame rather than inside this
        // call.
        compass.postInvalidateDelayed(0L);
    }

    public final Bitmap loadBitmap(int res) {
        return BitmapFactory.decodeResource(getResources(), res);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Both sensors use SENSOR_DELAY_GAME. Any exception from registration is printed and
            // the screen keeps running without readings.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // 注销传感器
        try {
            // Removes this listener from every sensor it was registered for in onResume, so no
            // readings arrive while paused.
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
            // 忽略注销时的异常
        }
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // 锁定时不处理传感器数据
        if (isLock) return;

        int sensorType = event.sensor.getType();

        // 加速度计数据处理（低通滤波）
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // The copy keeps values from a later event from overwriting this sample.
            float[] sourceData = event.values.clone();
            // 复用滤波数组，避免重复内存分配
            if (lowPassAccelerometer != null) {
                for (int i = 0; i < sourceData.length; i++) {
                    float previous = lowPassAccelerometer[i];
                    // Each axis gets a new filtered value from SmoothMath.blend, using the new
                    // sample, the stored value and 0.15. That result is stored back for the next
                    // event.
                    lowPassAccelerometer[i] = SmoothMath.blend(sourceData[i], previous, 0.15F, previous);
                }
                sourceData = lowPassAccelerometer;
            }
            accelerometerValues = sourceData;
        }

        // 磁场计数据处理（低通滤波）
        if (sensorType == Sensor.TYPE_MAGNETIC_FIELD) {
            float[] sourceData = event.values.clone();
            if (lowPassMagnetic != null) {
                for (int i = 0; i < sourceData.length; i++) {
                    float previous = lowPassMagnetic[i];
                    lowPassMagnetic[i] = SmoothMath.blend(sourceData[i], previous, 0.15F, previous);
                }
                sourceData = lowPassMagnetic;
            }
            magneticFieldValues = sourceData;
        }

        // 方向计算与UI更新
        if (accelerometerValues != null && magneticFieldValues != null) {
            long now = System.currentTimeMillis();
            // 每20毫秒最多计算一次
            if (now - lastUpdateTime >= 20L) {
                // getRotationMatrix returns false when it cannot derive a rotation from the two
                // vectors; such an event is dropped.
                boolean rotationSuccess = SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticFieldValues);
                if (rotationSuccess) {
                    SensorManager.getOrientation(rotationMatrix, orientationValues);
                    // getOrientation gives the azimuth in radians from -π to π. In degrees, -90 is
                    // shifted to 270 by the next step.
                    float azimuthDegrees = (float) Math.toDegrees(orientationValues[0]);
                    // 方位角归一化（0~360°）
                    azimuthDegrees = (azimuthDegrees + 360) % 360;
                    // 按屏幕旋转方向修正
                    int rotation = getWindowManager().getDefaultDisplay().getRotation();
                    // Adds the display rotation so the heading follows the screen's up direction.
                    // In ROTATION_90 a sensor heading of 300 becomes 390 % 360 = 30.
                    float rotationOffset = rotation == Surface.ROTATION_90 ? 90.0F
                            : rotation == Surface.ROTATION_180 ? 180.0F
                            : rotation == Surface.ROTATION_270 ? 270.0F : 0.0F;
                    azimuthDegrees = (azimuthDegrees + rotationOffset) % 360.0F;

                    // 方位角平滑：变化超过90°时直接采用新值
                    if (lastVibrateAngle == 0.0F) {
                        this.azimuth = azimuthDegrees;
                    } else {
                        float previous = this.azimuth;
                        // Signed shortest difference in -180..180. New 10 and previous 350 give
                        // (10 - 350 + 180) % 360 - 180 = -340, then +360 = 20. New 350 and
                        // previous 10 give 160 - 180 = -20.
                        float delta = (azimuthDegrees - previous + 180.0F) % 360.0F - 180.0F;
                        if (delta < -180.0F) {
                            delta += 360.0F;
                        }
                        // A jump of more than 90° takes the new reading directly.
                        // Otherwise the azimuth moves 15% of the way toward the new reading.
                        // Example: previous 100, new 120 gives 103.
                        this.azimuth = Math.abs(delta) > 90.0F ? azimuthDegrees : previous + delta * 0.15F;
                    }
                    // Smoothing can leave the value just below 0 or at 360 or above, e.g. 5 + (-20
                    // × 0.15) passes 0 going down. This folds it back into 0..360.
                    this.azimuth = (this.azimuth + 360.0F) % 360.0F;

                    // 提取俯仰角和翻滚角
                    int pitch = (int) Math.toDegrees(orientationValues[1]);
                    int roll = (int) Math.toDegrees(orientationValues[2]);

                    // Difference to the last accepted heading, wrapped the same way as the
                    // smoothing delta, so 359 against 1 counts as 2°, not 358°.
                    float change = (azimuth - lastVibrateAngle + 180.0F) % 360.0F - 180.0F;
                    float absChange = Math.abs(change < -180.0F ? change + 360.0F : change);
                    // 角度变化超过1°时震动并刷新
                    if (absChange > 1.0F) {
                        if (absChange > 1.0F) {
                            if (vibrator != null && vibrator.hasVibrator() && !isLock) {
                                try {
                                    // Vibration runs on a separate thread so this sensor callback
                                    // does not wait on it; any error while starting the thread is
                                    // ignored.
                                    new Thread(new VibrateRunnable(this, 0)).start();
                                } catch (Exception e) {
                                }
                            }
                        }
                        // The heading is accepted only here, so drifts of 1° or less never move
                        // lastVibrateAngle.
                        lastVibrateAngle = azimuth;
                        lastUpdateTime = now;

                        // 扇区计算
                        int angle = Math.round(lastVibrateAngle);
                        // Shifting by 22.5 centres each 45° label on its direction. A heading of
                        // 350 gives 372 % 360 = 12, index 0, 正北; a heading of 100 gives 122 / 45 =
                        // 2, 正东.
                        String dir = type[(int) (azimuth + 22.5f) % 360 / 45];
                        String degreeStr = "";
                        double deg = azimuth;
                        // Picks a 15° band centred on multiples of 15°; the first band wraps
                        // through north, from 352.5 to 7.5. A heading of 100 falls in 97.5..112.5
                        // and gives 坐辛向乙.
                        if ((352.5 <= deg && deg <= 360) || (0 <= deg && deg <= 7.5)) {
                            degreeStr = "坐午向子";
                        } else if (7.5 < deg && deg <= 22.5) {
                            degreeStr = "坐丁向癸";
                        } else if (22.5 < deg && deg <= 37.5) {
                            degreeStr = "坐未向丑";
                        } else if (37.5 < deg && deg <= 52.5) {
                            degreeStr = "坐坤向艮";
                        } else if (52.5 < deg && deg <= 67.5) {
                            degreeStr = "坐申向寅";
                        } else if (67.5 < deg && deg <= 82.5) {
                            degreeStr = "坐庚向甲";
                        } else if (82.5 < deg && deg <= 97.5) {
                            degreeStr = "坐酉向卯";
                        } else if (97.5 < deg && deg <= 112.5) {
                            degreeStr = "坐辛向乙";
                        } else if (112.5 < deg && deg <= 127.5) {
                            degreeStr = "坐戌向辰";
                        } else if (127.5 < deg && deg <= 142.5) {
                            degreeStr = "坐乾向巽";
                        } else if (142.5 < deg && deg <= 157.5) {
                            degreeStr = "坐亥向巳";
                        } else if (157.5 < deg && deg <= 172.5) {
                            degreeStr = "坐壬向丙";
                        } else if (172.5 < deg && deg <= 187.5) {
                            degreeStr = "坐子向午";
                        } else if (187.5 < deg && deg <= 202.5) {
                            degreeStr = "坐癸向丁";
                        } else if (202.5 < deg && deg <= 217.5) {
                            degreeStr = "坐丑向未";
                        } else if (217.5 < deg && deg < 232.5) {
                            degreeStr = "坐艮向坤";
                        } else if (232.5 < deg && deg < 247.5) {
                            degreeStr = "坐寅向申";
                        } else if (247.5 < deg && deg < 262.5) {
                            degreeStr = "坐甲向庚";
                        } else if (262.5 < deg && deg < 277.5) {
                            degreeStr = "坐卯向酉";
                        } else if (277.5 < deg && deg < 292.5) {
                            degreeStr = "坐乙向辛";
                        } else if (292.5 < deg && deg < 307.5) {
                            degreeStr = "坐辰向戌";
                        } else if (307.5 < deg && deg < 322.5) {
                            degreeStr = "坐巽向乾";
                        } else if (322.5 < deg && deg < 337.5) {
                            degreeStr = "坐巳向亥";
                        } else if (337.5 < deg && deg < 352.5) {
                            degreeStr = "坐丙向壬";
                        }

                        // 内容有变化时才刷新界面
                        if (angle != lastIntAngle || !dir.equals(lastDir) || !degreeStr.equals(lastDegreeStr)) {
                            lastIntAngle = angle;
                            lastDir = dir;
                            lastDegreeStr = degreeStr;

                            // Sensor callbacks can arrive off the main thread, so view changes go
                            // through runOnUiThread with the values from this event.
                            runOnUiThread(new CompassUpdater(this, azimuth, pitch, roll));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
