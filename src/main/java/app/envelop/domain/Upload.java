/*
 * Room row that marks a doc whose file is still waiting to be uploaded.
 */
package app.envelop.domain;

import androidx.room.*;

@Entity
@lombok.AllArgsConstructor
public class Upload {
  @PrimaryKey
  @androidx.annotation.NonNull
  public String docId;
}
