/*
 * Abstract App Center log that adds a name to LogWithProperties. The name is read and written
 * under the name key after the parent fields, and it is included in equality and hashing.
 */
package app.event;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import com.microsoft.appcenter.ingestion.models.LogWithProperties;

public abstract class NamedEvent extends LogWithProperties {
  private String name;

  @Override
  public void read(JSONObject json) throws JSONException {
    super.read(json);
    // getString throws JSONException when name is absent, so such JSON never yields an event.
    setName(json.getString("name"));
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass comparison keeps different concrete subclasses unequal even when their names
    // match.
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;

    NamedEvent that = (NamedEvent) o;

    return name != null ? name.equals(that.name) : that.name == null;

  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (name != null ? name.hashCode() : 0);
    return result;
  }

  @Override
  public void write(JSONStringer json) throws JSONException {
    super.write(json);
    json.key("name").value(getName());
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
