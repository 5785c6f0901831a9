/*
 * Copies address parts from an AddressFields fragment into a Parcelable model and joins them into
 * a one-line display string.
 */
package me.quaritix.peploevents.models;

import android.os.Parcel;
import android.os.Parcelable;

import me.quaritix.peploevents.fragment.AddressFields;

public class ModelAddress implements Parcelable{

    private String street;
    private String postalcode;
    private String city;
    private String province;
    private String country;

    public ModelAddress(AddressFields address) {
        this.street = address.street();
        this.postalcode = address.postalcode();
        this.city = address.city();
        this.province = address.province();
        this.street = address.street();
        this.country = address.country();
    }

    public String getStreet() {
        return street;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    /**
     * Skips null parts, and each present part brings its own trailing separator. For example,
     * street "S", postal code "P" and city "C" with no province or country give "S, P C ",
     * trailing space included; all null gives "".
     */
    public String getFormattedAddress() {
        String address = "";
        if(street != null) address += street + ", ";
        if(postalcode != null) address += postalcode + " ";
        if(city != null) address += city + " ";
        if(province != null) address += province + ", ";
        if(country != null) address += country;
        return address;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them.
        dest.writeString(this.street);
        dest.writeString(this.postalcode);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.country);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected ModelAddress(Parcel in) {
        this.street = in.readString();
        this.postalcode = in.readString();
        this.city = in.readString();
        this.province = in.readString();
        this.country = in.readString();
    }

    public static final Creator<ModelAddress> CREATOR = new Creator<ModelAddress>() {
        @Override
        public ModelAddress createFromParcel(Parcel source) {
            return new ModelAddress(source);
        }

        @Override
        public ModelAddress[] newArray(int size) {
            return new ModelAddress[size];
        }
    };
}
