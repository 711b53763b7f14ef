/*
 * Rebuilds a ParcelableSettings from a Parcel by reading each field back in a fixed sequence; the
 * constructor accepts only kind 22 and throws for any other.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.service.config.ParcelableSettings;

import java.util.HashMap;

/**
 * Rebuilds parcelled objects. Kind 22: {@link ParcelableSettings}, read in the order its
 * writeToParcel writes them.
 */
public final class ParcelCreator implements Parcelable.Creator<ParcelableSettings> {

    public final int kind;

    public ParcelCreator(int kind) {
        if (kind != 22) {
            throw new IllegalArgumentException("unknown parcel kind " + kind);
        }
        this.kind = kind;
    }

    @Override
    public ParcelableSettings createFromParcel(Parcel in) {
        // Each read must match the write order exactly; one misplaced read shifts every later
        // field.
        ParcelableSettings settings = new ParcelableSettings();
        settings.title = in.readString();
        settings.subtitle = in.readString();
        settings.message = in.readString();
        // Booleans travel as bytes, and any nonzero byte reads as true.
        settings.countOneSet = in.readByte() != 0;
        settings.countTwoSet = in.readByte() != 0;
        settings.countOne = in.readInt();
        settings.countTwo = in.readInt();
        settings.labelOne = in.readString();
        settings.labelTwo = in.readString();
        settings.labelThree = in.readString();
        settings.countThreeSet = in.readByte() != 0;
        settings.countThree = in.readInt();
        settings.optionOne = in.readByte() != 0;
        settings.optionTwo = in.readByte() != 0;
        settings.optionThree = in.readByte() != 0;
        // readValue lets extraCode come back as null.
        settings.extraCode = (Integer) in.readValue(Integer.class.getClassLoader());
        // The map is stored as a count followed by key/value string pairs, so a count of 2 reads
        // four strings.
        int size = in.readInt();
        HashMap<String, String> params = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            params.put(in.readString(), in.readString());
        }
        settings.extraParams = params;
        settings.optionFour = in.readByte() != 0;
        settings.optionFive = in.readByte() != 0;
        settings.extraNote = in.readString();
        return settings;
    }

    @Override
    public ParcelableSettings[] newArray(int size) {
        return new ParcelableSettings[size];
    }
}
