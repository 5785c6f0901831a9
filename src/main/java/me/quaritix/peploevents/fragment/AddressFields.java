/*
 * Holds the address part of a GraphQL response as an immutable value and converts it both ways
 * with Apollo. The nested Mapper reads the six fields in the order of $responseFields and passes
 * them to the constructor. marshaller() writes them back by the same array indices, so that array
 * is the contract both directions share. Only __typename is required, and the five address parts
 * may be null. toString and hashCode cache their results, which stay valid because every field is
 * final.
 */
package me.quaritix.peploevents.fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class AddressFields implements GraphqlFragment {
    /**
     * Query text of the fragment. Its selections match $responseFields one to one, so a new
     * selection here also needs an array entry, a field, and matching lines in both the Mapper and
     * the marshaller.
     */
    public static final String FRAGMENT_DEFINITION = "fragment addressFields on Address {\n"
            + "  __typename\n"
            + "  street\n"
            + "  postalcode\n"
            + "  city\n"
            + "  province\n"
            + "  country\n"
            + "}";

    /**
     * marshal() and Mapper.map() both rely on this index order: 0 is __typename, then street,
     * postalcode, city, province, country. The boolean argument says whether the value may be
     * null, and it is false only for __typename.
     */
    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("street", "street", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("postalcode", "postalcode", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("province", "province", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("country", "country", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Type names this fragment applies to. A parent mapper checks a response's type against such a
     * list before mapping, as AgendaFields does with AgendaSessionFields.POSSIBLE_TYPES.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Address"
    ));

    @Nonnull
    final String __typename;

    @Nullable
    final String street;

    @Nullable
    final String postalcode;

    @Nullable
    final String city;

    @Nullable
    final String province;

    @Nullable
    final String country;

    public AddressFields(@Nonnull String __typename,
                         @Nullable String street,
                         @Nullable String postalcode,
                         @Nullable String city,
                         @Nullable String province,
                         @Nullable String country) {
        // Rejects a null __typename, so equals and hashCode can dereference it without a check.
        // The other parts are stored as given, null included.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.street = street;
        this.postalcode = postalcode;
        this.city = city;
        this.province = province;
        this.country = country;
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nullable
    public String street() {
        return this.street;
    }

    @Nullable
    public String postalcode() {
        return this.postalcode;
    }

    @Nullable
    public String city() {
        return this.city;
    }

    @Nullable
    public String province() {
        return this.province;
    }

    @Nullable
    public String country() {
        return this.country;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                // Writes in the same index order the Mapper reads, so reading a marshalled value
                // back gives an equal object.
                writer.writeString($responseFields[0], __typename);
                writer.writeString($responseFields[1], street);
                writer.writeString($responseFields[2], postalcode);
                writer.writeString($responseFields[3], city);
                writer.writeString($responseFields[4], province);
                writer.writeString($responseFields[5], country);
            }
        };
    }

    @Override
    public String toString() {
        // Lazy cache. Two threads racing here both build the same string, since every input field
        // is final.
        if (this.$toString == null) {
            this.$toString = "AddressFields{"
                    + "__typename=" + this.__typename + ", "
                    + "street=" + this.street + ", "
                    + "postalcode=" + this.postalcode + ", "
                    + "city=" + this.city + ", "
                    + "province=" + this.province + ", "
                    + "country=" + this.country
                    + "}";
        }

        return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AddressFields) {
            AddressFields that = (AddressFields) o;
            // The constructor guarantees __typename is non-null, so only the nullable parts need
            // the null-equals-null comparison.
            return this.__typename.equals(that.__typename)
                    && (this.street == null ? that.street == null : this.street.equals(that.street))
                    && (this.postalcode == null ? that.postalcode == null : this.postalcode.equals(that.postalcode))
                    && (this.city == null ? that.city == null : this.city.equals(that.city))
                    && (this.province == null ? that.province == null : this.province.equals(that.province))
                    && (this.country == null ? that.country == null : this.country.equals(that.country));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Each field is multiplied in by the prime 1000003 and then XORed in, and a null part
            // adds 0. Example: with all five parts null, h becomes 1000003 ^ typenameHash and is
            // then only multiplied by 1000003 five more times.
            int h = 1;
            h *= 1000003;
            h ^= this.__typename.hashCode();
            h *= 1000003;
            h ^= (this.street == null) ? 0 : this.street.hashCode();
            h *= 1000003;
            h ^= (this.postalcode == null) ? 0 : this.postalcode.hashCode();
            h *= 1000003;
            h ^= (this.city == null) ? 0 : this.city.hashCode();
            h *= 1000003;
            h ^= (this.province == null) ? 0 : this.province.hashCode();
            h *= 1000003;
            h ^= (this.country == null) ? 0 : this.country.hashCode();
            // $hashCode is stored before the volatile flag is set, so a thread that sees the flag
            // as true also sees the finished hash.
            this.$hashCode = h;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public static final class Mapper implements ResponseFieldMapper<AddressFields> {
        @Override
        public AddressFields map(ResponseReader reader) {
            // If the response has no __typename, the constructor's null check makes map() throw
            // instead of building a partial object.
            final String __typename = reader.readString($responseFields[0]);
            final String street = reader.readString($responseFields[1]);
            final String postalcode = reader.readString($responseFields[2]);
            final String city = reader.readString($responseFields[3]);
            final String province = reader.readString($responseFields[4]);
            final String country = reader.readString($responseFields[5]);
            return new AddressFields(__typename, street, postalcode, city, province, country);
        }
    }
}
