package bazi;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.FileReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

/**
 * ChenguLookup sums four weights (day pillar 0.5–1.9, month 0.5–1.8, day 0.5–1.8, hour 0.6–1.6),
 * rounds to one decimal and matches the record whose "totalweight" equals ""+sum (so 4 is "4.0").
 */
public class ChenguAssetTest {

    @Test
    public void everyReachableWeightHasARecord() throws Exception {
        Set<String> weights = new HashSet<>();
        try (Reader r = new FileReader("src/main/assets/wnldb/wnlcg/wnl_cg.json", java.nio.charset.StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("RECORDS"))
                weights.add(e.getAsJsonObject().get("totalweight").getAsString());
        }
        for (int tenths = 21; tenths <= 71; tenths++) {
            double sum = new BigDecimal(tenths / 10.0).setScale(1, RoundingMode.HALF_UP).doubleValue();
            assertTrue("" + sum, weights.contains("" + sum));
        }
    }
}
