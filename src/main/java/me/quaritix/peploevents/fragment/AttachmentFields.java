/*
 * Holds one attachment as read from or written to a GraphQL response, keeping only the fields the
 * fragment text selects. Mapper reads each entry of the shared $responseFields table into locals
 * and turns the type string into an enum. It then passes everything to the constructor, which
 * rejects a missing __typename or id. marshaller() walks the same table in the same order to write
 * the values back. Both sides address entries by index, so the table, the mapper and the
 * marshaller must stay aligned, and a built instance is never modified.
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

import me.quaritix.peploevents.type.AttachmentType;
import me.quaritix.peploevents.type.CustomType;

/**
 * An attachment (pdf or video) opened by its url.
 */
public class AttachmentFields implements GraphqlFragment {
    /**
     * Query text sent with any operation that spreads this fragment; each field selected here
     * needs a descriptor in $responseFields, a constructor argument, a read in Mapper and a write
     * in marshaller().
     */
    public static final String FRAGMENT_DEFINITION = "fragment attachmentFields on Attachment {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  abstract\n"
            + "  type\n"
            + "  url\n"
            + "  tags\n"
            + "}";

    static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("abstract", "abstract", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forEnum("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forScalarList("tags", "tags", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds only Attachment; a response object is matched to this fragment when its __typename
     * appears in this list.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "Attachment"
    ));

    @Nonnull
    final String __typename;

    @Nonnull
    final String id;

    @Nullable
    final String name;

    @Nullable
    final String abstract_;

    @Nullable
    final AttachmentType type;

    @Nullable
    final String url;

    @Nullable
    final List<String> tags;

    public AttachmentFields(@Nonnull String __typename,
                            @Nonnull String id,
                            @Nullable String name,
                            @Nullable String abstract_,
                            @Nullable AttachmentType type,
                            @Nullable String url,
                            @Nullable List<String> tags) {
        // Only the two required values are checked, and the others may be null. tags is stored as
        // the given reference without a copy, so tags() returns that same list.
        this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.name = name;
        this.abstract_ = abstract_;
        this.type = type;
        this.url = url;
        this.tags = tags;
    }

    @Nonnull
    public String __typename() {
        return this.__typename;
    }

    @Nonnull
    public String id() {
        return this.id;
    }

    @Nullable
    public String name() {
        return this.name;
    }

    @Nullable
    public String abstract_() {
        return this.abstract_;
    }

    @Nullable
    public AttachmentType type() {
        return this.type;
    }

    @Nullable
    public String url() {
        return this.url;
    }

    @Nullable
    public List<String> tags() {
        return this.tags;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString($responseFields[0], __typename);
                // id goes through the CustomType.ID descriptor and writeCustom rather than as a
                // plain string.
                writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
                writer.writeString($responseFields[2], name);
                writer.writeString($responseFields[3], abstract_);
                // The enum is written as its constant name, the same string Mapper later feeds to
                // valueOf, so a write followed by a read gives back the same constant; a null type
                // is written as null.
                writer.writeString($responseFields[4], type != null ? type.name() : null);
                writer.writeString($responseFields[5], url);
                // A null tags list is written as a null field, while an empty list still writes an
                // empty list rather than null.
                writer.writeList($responseFields[6], tags != null ? new ResponseWriter.ListWriter() {
                    @Override
                    public void write(ResponseWriter.ListItemWriter listItemWriter) {
                        for (String $item : tags) {
                            listItemWriter.writeString($item);
                        }
                    }
                } : null);
            }
        };
    }

    /**
     * Keeps no state, so one instance can map any number of attachment objects.
     */
    public static final class Mapper implements ResponseFieldMapper<AttachmentFields> {
        @Override
        public AttachmentFields map(ResponseReader reader) {
            final String __typename = reader.readString($responseFields[0]);
            final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
            final String name = reader.readString($responseFields[2]);
            final String abstract_ = reader.readString($responseFields[3]);
            final String typeStr = reader.readString($responseFields[4]);
            final AttachmentType type;
            if (typeStr != null) {
                // valueOf needs an exact constant name and throws IllegalArgumentException for any
                // other string, so a type value the enum lacks fails the whole mapping instead of
                // becoming null.
                type = AttachmentType.valueOf(typeStr);
            } else {
                type = null;
            }
            final String url = reader.readString($responseFields[5]);
            // Each item is read as a string; the result is handed to the constructor as is.
            final List<String> tags = reader.readList($responseFields[6], new ResponseReader.ListReader<String>() {
                @Override
                public String read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readString();
                }
            });
            // Nothing is validated before this call, so a null __typename or id from the reader
            // fails in the constructor's checks.
            return new AttachmentFields(__typename, id, name, abstract_, type, url, tags);
        }
    }
}
