/*
 * Holds the Wi-Fi network name and password taken from an event's config fragment, and carries
 * them through a Parcel. The constructor copies both strings from the nested ConfigFields, and
 * writeToParcel writes them in the same network-then-password order that the Parcel constructor
 * reads back.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import me.quaritix.peploevents.fragment.EventAboutFields;

public class ModelConfig implements Parcelable {
    private String wifiNetwork;
    private String wifiPassword;

    /**
     * Expects a non-null config; ModelEvent only calls this after checking that the about fields
     * have one.
     */
    public ModelConfig(EventAboutFields.Config config) {
        this.wifiNetwork = config.fragments().configFields().wifiNetwork();
        this.wifiPassword = config.fragments().configFields().wifiPassword();
    }

    public String getWifiNetwork() {
        return wifiNetwork;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wifiNetwork);
        dest.writeString(wifiPassword);
    }

    public static final Creator<ModelConfig> CREATOR = new Creator<ModelConfig>() {
        @Override
        public ModelConfig createFromParcel(Parcel source) {
            return new ModelConfig(source);
        }

        @Override
        public ModelConfig[] newArray(int size) {
            return new ModelConfig[size];
        }
    };

    protected ModelConfig(Parcel in) {
        this.wifiNetwork = in.readString();
        this.wifiPassword = in.readString();
    }

}
