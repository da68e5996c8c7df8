/*
 * The signed-in user, stored as JSON, holding only the username.
 */
package app.envelop.domain;

@lombok.AllArgsConstructor
public class User {
  public String username;
}
