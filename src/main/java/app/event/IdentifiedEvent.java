package app.event;

import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import json.JsonUtils;

import properties.TypedProperty;
import properties.TypedPropertiesParser;

/**
 * Event that adds a UUID and typed properties to the name read by NamedEvent. getType always
 * reports "event".
 */
public class IdentifiedEvent extends NamedEvent {

  private UUID eventId;

  private List<TypedProperty> typedProperties;

  @Override
  public void fromJson(JSONObject json) throws JSONException {
    super.fromJson(json);
    // A missing "id" throws JSONException. Text that is not a UUID makes UUID.fromString throw
    // IllegalArgumentException.
    setEventId(UUID.fromString(json.getString("id")));
    setTypedProperties(TypedPropertiesParser.parse(json));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // This compares exact classes, so an instance of a subclass is never equal to an
    // IdentifiedEvent.
    if (o == null || IdentifiedEvent.class != o.getClass()) return false;
    if (! super.equals(o)) return false;

    IdentifiedEvent that = (IdentifiedEvent) o;

    if (eventId != null ? !eventId.equals(that.eventId) : that.eventId != null) return false;
    return typedProperties != null ? typedProperties.equals(that.typedProperties) : that.typedProperties == null;
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, so equal events hash alike.
    int result = super.hashCode();
    result = 31 * result + (eventId != null ? eventId.hashCode() : 0);
    result = 31 * result + (typedProperties != null ? typedProperties.hashCode() : 0);
    return result;
  }

  @Override
  public void toJson(JSONStringer json) throws JSONException {
    super.toJson(json);
    json.key("id").value(getEventId());
    JsonUtils.writeList(json, "typedProperties", getTypedProperties());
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
