/*
 * Index entry for one shared document, serialized by Gson. transient keeps uploading out of the
 * JSON.
 */
package app.envelop.domain;

public class Doc {
  public String id;
  public String name;
  public String contentType;
  public long size;
  public String fileId;
  public long createdAt;
  public String owner;
  public String iv;
  public String passcode;
  public transient boolean uploading;
}
