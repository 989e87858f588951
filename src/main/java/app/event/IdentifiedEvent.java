/*
 * App Center log model for a named event that also carries a UUID id and a list of typed
 * properties. read and write extend the NamedEvent JSON handling with the id and typedProperties
 * keys. Equality and the hash code add both fields to the parent's.
 */
package app.event;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import com.microsoft.appcenter.ingestion.models.json.JSONUtils;

import com.microsoft.appcenter.ingestion.models.properties.TypedProperty;
import com.microsoft.appcenter.ingestion.models.properties.TypedPropertyUtils;

public class IdentifiedEvent extends NamedEvent {

  private UUID eventId;

  private List<TypedProperty> typedProperties;

  @Override
  public void read(JSONObject json) throws JSONException {
    // Parent fields are read first. A missing id makes getString throw JSONException, and a
    // malformed one makes UUID.fromString throw IllegalArgumentException.
    super.read(json);
    setEventId(UUID.fromString(json.getString("id")));
    setTypedProperties(TypedPropertyUtils.read(json));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires exactly this class, so no subclass instance is ever equal to an IdentifiedEvent.
    if (o == null || IdentifiedEvent.class != o.getClass()) return false;
    if (! super.equals(o)) return false;

    IdentifiedEvent that = (IdentifiedEvent) o;

    if (eventId != null ? !eventId.equals(that.eventId) : that.eventId != null) return false;
    // Two null property lists count as equal.
    return typedProperties != null ? typedProperties.equals(that.typedProperties) : that.typedProperties == null;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Uses the 31-multiplier combination on top of the parent hash; a null field contributes 0.
    result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
    result = 31 * result + (typedProperties != null ? typedProperties.hashCode() : 0);
    return result;
  }

  @Override
  public void write(JSONStringer json) throws JSONException {
    super.write(json);
    json.key("id").value(getEventId());
    JSONUtils.writeArray(json, "typedProperties", getTypedProperties());
  }

  public UUID getEventId() {
    return eventId;
  }

  public List<TypedProperty> getTypedProperties() {
    return typedProperties;
  }

  public void setEventId(UUID eventId) {
    this.eventId = eventId;
  }

  public void setTypedProperties(List<TypedProperty> typedProperties) {
    this.typedProperties = typedProperties;
  }

  @Override
  public String getType() {
    return "event";
  }
}
