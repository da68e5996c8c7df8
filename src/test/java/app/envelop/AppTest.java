/*
 * Robolectric end-to-end tests drive the real activities and the background upload service against
 * the stub Blockstack classes, whose files land in a per-test temporary folder. Helpers open an
 * activity, follow the intent it started, and poll the main looper until async work settles. Tests
 * chain login, upload, runUploads and docs to check listing, encryption, sharing, deletion, logout
 * and the FAQ screen.
 */
package app.envelop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.net.Uri;
import android.view.View;
import android.widget.*;
import app.envelop.domain.Doc;
import app.envelop.ui.login.LoginActivity;
import app.envelop.ui.main.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import javax.crypto.*;
import javax.crypto.spec.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@org.junit.runner.RunWith(RobolectricTestRunner.class)
public class AppTest {
  @Rule
  public org.junit.rules.TemporaryFolder folder = new org.junit.rules.TemporaryFolder();
  Application app = RuntimeEnvironment.getApplication();
  File storage;

  @Before
  public void setUp() {
    // Points the stub session storage at this test's temporary folder, so each test starts empty.
    // Files then go under the user.id subfolder, which is the stub's default username.
    System.setProperty("blockstack.storage", folder.getRoot().getPath());
    storage = new File(folder.getRoot(), "user.id");
  }

  static <T extends Activity> T open(Class<T> type, Intent intent) {
    // setup() runs create, start and resume, so onCreate logic has already run when this returns.
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  static <T extends Activity> T openNext(Class<T> type, Activity activity) {
    // Fails unless the last activity started by the given one is of the expected type. It then
    // opens that exact intent, so its extras pass through.
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return open(type, intent);
  }

  static void await(java.util.function.BooleanSupplier done) throws Exception {
    // Polls up to 500 times at 10 ms, about 5 seconds, draining the main looper each round so
    // observeOn(mainThread()) callbacks can run.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(android.os.Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }

  static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  MainActivity login() throws Exception {
    // The click makes the stub connect start a VIEW intent carrying authResponse. Opening
    // LoginActivity with that intent plays the redirect back, and the activity finishes once
    // sign-in is handled.
    LoginActivity login = open(LoginActivity.class, null);
    login.findViewById(R.id.login).performClick();
    LoginActivity answered = open(LoginActivity.class, shadowOf(login).getNextStartedActivity());
    await(answered::isFinishing);
    return openNext(MainActivity.class, answered);
  }

  Activity upload() throws Exception {
    // Shares an 8-byte temp file through EXTRA_STREAM. The upload activity finishes once
    // preparation succeeds or fails.
    File file = folder.newFile();
    Files.write(file.toPath(), "my bytes".getBytes());
    Activity upload = open(app.envelop.ui.upload.UploadActivity.class, new Intent().putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)));
    await(upload::isFinishing);
    return upload;
  }

  Doc runUploads() throws Exception {
    // Runs the last started service intent through the background upload service and waits until
    // it stops itself.
    Service service = Robolectric.buildService(app.envelop.background.UploadBackgroundService.class, shadowOf(app).getNextStartedService())
        .create().startCommand(0, 1).get();
    await(() -> shadowOf(service).isStoppedBySelf());
    return ((App) app).component.indexDatabase().get().get(0);
  }

  LinearLayout docs(int count) throws Exception {
    // Opens a fresh MainActivity and waits until its list holds exactly count rows.
    LinearLayout docs = open(MainActivity.class, null).findViewById(R.id.docs);
    await(() -> docs.getChildCount() == count);
    return docs;
  }

  // The start example
  @Test
  public void startsOnLoginWithoutUser() {
    // With no stored user, MainActivity starts LoginActivity straight away.
    Activity login = openNext(LoginActivity.class, open(MainActivity.class, null));
    System.out.println(login.getTitle() + " screen: " + text(login.findViewById(R.id.login)));
  }

  @Test
  public void loginKeepsUserAndRefusesBadResponse() throws Exception {
    // A response without a username must show the failure toast and store no user, so MainActivity
    // finishes at once.
    open(LoginActivity.class, new Intent(null, Uri.parse("app.envelop://login?authResponse=bad")));
    await(() -> "Login failed.".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(open(MainActivity.class, null).isFinishing());
    assertFalse(login().isFinishing());
  }

  @Test
  public void mainListsOwnIndexDocsAndKeepsPendingOnes() throws Exception {
    login();
    upload();
    // The index holds own doc a, another owner's doc b and an own entry with no id. Only two rows
    // appear: the pending upload first, then a, whose 1000036800000 ms timestamp renders as Sep 9,
    // 2001.
    Files.write(new File(storage, "index.json").toPath(), "[{id:a,name:mine,owner:'user.id',createdAt:1000036800000},{id:b,owner:'other.id'},{owner:'user.id'}]".getBytes());
    LinearLayout docs = docs(2);
    assertTrue(text(docs.getChildAt(0)).endsWith("\nUploading..."));
    assertEquals("mine\nSep 9, 2001", text(docs.getChildAt(1)));
  }

  @Test
  public void uploadIsStoredEncryptedAndShareShowsItsLink() throws Exception {
    login();
    Activity share = openNext(app.envelop.ui.share.ShareActivity.class, upload());
    View link = share.findViewById(R.id.link);
    // Before runUploads the link is still null, so the text reads Uploading... and the actions
    // stay hidden.
    await(() -> text(link).endsWith("\nUploading...") && share.findViewById(R.id.actions).getVisibility() == View.GONE);
    Doc doc = runUploads();
    byte[] stored = Files.readAllBytes(new File(storage, doc.fileId).toPath());
    // The stored file is a 16-byte salt followed by ciphertext. The key is PBKDF2-SHA1 over the
    // passcode with that salt, 10000 rounds and 256 bits, and the IV is the doc's base64 iv. Mode
    // 2 is Cipher.DECRYPT_MODE.
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(2, new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(
        new PBEKeySpec(doc.passcode.toCharArray(), Arrays.copyOf(stored, 16), 10000, 256)).getEncoded(), "AES"),
        new IvParameterSpec(Base64.getDecoder().decode(doc.iv)));
    assertEquals("my bytes", new String(cipher.doFinal(stored, 16, stored.length - 16)));
    // The doc's metadata is also written as <id>.json beside the encrypted file.
    assertTrue(new File(storage, doc.id + ".json").exists());
    // After upload, the link is the user's URL with the doc id in the path and the passcode in the
    // fragment.
    await(() -> text(link).endsWith("\nhttps://example.org/d/user.id/" + doc.id + "#" + doc.passcode));
    share.findViewById(R.id.copy).performClick();
    // Copy puts only the second text line, the link itself, on the clipboard.
    assertEquals(text(link).split("\n")[1], ((ClipboardManager) app.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText());
  }

  @Test
  public void uploadNeedsUserAndStream() throws Exception {
    openNext(LoginActivity.class, upload());
    assertEquals("Log in first.", ShadowToast.getTextOfLatestToast());
    login();
    // A null intent has no EXTRA_STREAM, so the activity closes with the no-file toast.
    assertTrue(open(app.envelop.ui.upload.UploadActivity.class, null).isFinishing());
    assertEquals("No file to upload.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void deleteFromMenuRemovesDocEverywhere() throws Exception {
    login();
    upload();
    runUploads();
    LinearLayout docs = docs(1);
    docs.getChildAt(0).performClick();
    // The dialog's delete must remove the file and its metadata, leaving only an empty index.json.
    ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
    await(() -> docs.getChildCount() == 0);
    assertEquals("[index.json]", Arrays.toString(storage.list()));
    assertEquals("[]", new String(Files.readAllBytes(new File(storage, "index.json").toPath())));
  }

  @Test
  public void logoutClearsUserDocsAndUploads() throws Exception {
    MainActivity main = login();
    upload();
    main.findViewById(R.id.logout).performClick();
    await(main::isFinishing);
    openNext(LoginActivity.class, main);
    // Logout empties the local index database.
    assertTrue(((App) app).component.indexDatabase().get().isEmpty());
    assertTrue(open(MainActivity.class, null).isFinishing());
    login();
    assertTrue(text(docs(1).getChildAt(0)).endsWith("\njust now"));
  }

  @Test
  public void faqShowsTextAndGoesBack() throws Exception {
    MainActivity main = login();
    main.findViewById(R.id.faq).performClick();
    Activity faq = openNext(app.envelop.ui.faq.FaqActivity.class, main);
    ArrayList<View> views = new ArrayList<>();
    // Flag 1 is View.FIND_VIEWS_WITH_TEXT. The FAQ text lands at index 0 and Back at index 1,
    // which is then clicked.
    faq.getWindow().getDecorView().findViewsWithText(views, "Who can open", 1);
    faq.getWindow().getDecorView().findViewsWithText(views, "Back", 1);
    views.get(1).performClick();
    assertTrue(faq.isFinishing());
  }
}
