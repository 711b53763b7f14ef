package com.galbetia.wnl.astrology.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import app.weather.model.WeatherResponse;
import com.galbetia.wnl.R;
import com.galbetia.wnl.TestRun;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 空气质量: the Caiyun page hands its answer and district to the AQI page, which shows the pollutants and AQI band. */
@RunWith(RobolectricTestRunner.class)
public class AcWeatherAqiTest {
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @Test public void airQualityOfTheDistrictIsShown() {
        TestRun.splash();
        WeatherResponse caiyun = new Gson().fromJson("{result:{realtime:{air_quality:"
                + "{pm25:80,pm10:60,o3:50,so2:5,no2:20,co:0.6,aqi:{chn:106}}}}}", WeatherResponse.class);
        Intent intent = new Intent().putExtra("caiyunBean", caiyun).putExtra("district", "武侯区");
        AcWeatherAqi a = Robolectric.buildActivity(AcWeatherAqi.class, intent).setup().visible().get();
        assertEquals("武侯区空气质量", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("80", ((TextView) a.findViewById(R.id.tvPM25)).getText().toString());
        // PM2.5 above 75 up to 115 µg/m³ is the third band (轻度污染)
        assertEquals(ContextCompat.getColor(a, R.color.aqi3), ((ColorDrawable) a.findViewById(R.id.vPM25).getBackground()).getColor());
        // AQI 101-150: sensitive groups' symptoms slightly worse
        assertTrue(((TextView) a.findViewById(R.id.tvAqiDesc)).getText().toString().contains("轻度加剧"));
        // laid out at phone size: each value stands in a row with its pollutant's name,
        // share and back have a size and back closes the page
        int[] ids = {R.id.tvPM25, R.id.tvPM10, R.id.tvCO, R.id.tvNO2, R.id.tvSO2, R.id.tvO3};
        String[] names = {"PM2.5", "PM10", "CO", "NO2", "SO2", "O3"};
        for (int i = 0; i < ids.length; i++) {
            android.view.ViewGroup row = (android.view.ViewGroup) a.findViewById(ids[i]).getParent();
            assertEquals(names[i], ((TextView) row.getChildAt(0)).getText().toString());
        }
        assertTrue(a.shareButton.getWidth() > 0 && a.shareButton.getHeight() > 0 && a.backButton.getWidth() > 0);
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }
}
