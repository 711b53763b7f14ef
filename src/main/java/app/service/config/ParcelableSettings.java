package app.service.config;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParcelableSettings implements Parcelable
{
    public static final Creator<ParcelableSettings> CREATOR;
    public String title;
    public String subtitle;
    public String message;
    public boolean countOneSet;
    public boolean countTwoSet;
    public int countOne;
    public int countTwo;
    public String labelOne;
    public String labelTwo;
    public String labelThree;
    public boolean countThreeSet;
    public int countThree;
    public boolean optionOne;
    public boolean optionTwo;
    public boolean optionThree;
    public Integer extraCode;
    public HashMap extraParams;
    public boolean optionFour;
    public boolean optionFive;
    public String extraNote;
    // The update download (UpdateClickListener) sets these under its own names; they are the
    // defaults of app-updater's UpdateConfig, whose fields this class carries (title = url,
    // subtitle = path, message = file name). They are not parcelled.
    /** Show the download notification (UpdateConfig.isShowNotification). */
    public boolean targetSdkVersion;
    /** Install the apk when the download ends (isInstallApk). */
    public boolean interfaceCache;
    /** Notification id of the download (notificationId, 102 by default). */
    public int requestCode;
    /** Download again after a failure (isReDownload). */
    public boolean showNotification;
    /** How many times to download again (reDownloads, 3 by default). */
    public int retryLimit;
    /** Show the percentage in the notification (isShowPercentage). */
    public boolean displayChannelId;
    /** The user may cancel the download (isSupportCancelDownload). */
    public boolean allowManualMode;
    /** Delete the partial file when the download is cancelled (isDeleteCancelFile). */
    public boolean printTrace;
    
    static {
        CREATOR = new ParcelCreator(22);
    }
    
    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        // The write order is the wire format, so the reader in CREATOR must read the same fields
        // in exactly this order. Adding or moving a field means changing both sides.
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.message);
        // Each boolean takes one byte: 1 for true, 0 for false.
        parcel.writeByte((byte)(this.countOneSet ? 1 : 0));
        parcel.writeByte((byte)(this.countTwoSet ? 1 : 0));
        parcel.writeInt(this.countOne);
        parcel.writeInt(this.countTwo);
        parcel.writeString(this.labelOne);
        parcel.writeString(this.labelTwo);
        parcel.writeString(this.labelThree);
        parcel.writeByte((byte)(this.countThreeSet ? 1 : 0));
        parcel.writeInt(this.countThree);
        parcel.writeByte((byte)(this.optionOne ? 1 : 0));
        parcel.writeByte((byte)(this.optionTwo ? 1 : 0));
        parcel.writeByte((byte)(this.optionThree ? 1 : 0));
        // writeValue tags the type, so a null extraCode survives the round trip.
        parcel.writeValue(this.extraCode);
        final HashMap extraParams = this.extraParams;
        // A null map is written as size 0, which makes null and empty look the same once read
        // back.
        if (extraParams != null) {
            parcel.writeInt(extraParams.size());
            for (final Map.Entry entry : (Set<Map.Entry>) extraParams.entrySet()) {
                // Keys and values must be Strings, or the cast throws ClassCastException partway
                // through writing.
                parcel.writeString((String)entry.getKey());
                parcel.writeString((String)entry.getValue());
            }
        }
        else {
            parcel.writeInt(0);
        }
        parcel.writeByte((byte)(this.optionFour ? 1 : 0));
        parcel.writeByte((byte)(this.optionFive ? 1 : 0));
        parcel.writeString(this.extraNote);
    }
}
