/*
 * Plain stand-ins for the renamed library internals that the app's merged task classes
 * (TaskRunner, ServiceAdapter, ActionTask, AdLoadRunnable, ProtoMessage) reach in their library
 * branches: Google datatransport, androidx emoji2, menus, pager and datastore, Play services
 * binder calls, Google Maps' camera factory, protobuf-lite. Only the members called, doing the
 * plain work they name; no app job runs through them.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

// datatransport's scheduler
class EventScheduler {
    static final Logger logger = Logger.getLogger("TransportRuntime");
    final Map<String, Backend> backends = new HashMap<>();
    /**
     * Runs each task on the calling thread before the call returns, whereas datatransport's
     * scheduler hands tasks to its own background executor.
     */
    Executor executor = Runnable::run;
}

class EventContext {
    String backendName;
}

class EventPayload {
}

interface ScheduleCallback {
}

interface Backend {
}

interface BackendFactory extends Backend {
    EventPayload createEvent(EventPayload payload);
}

class DispatchEventTask implements Runnable {
    DispatchEventTask(EventScheduler scheduler, EventContext context, EventPayload payload, byte kind) {
    }

    /**
     * Does nothing here, so no event is stored or sent, whereas datatransport's scheduling task
     * looks up the named backend and persists the event for upload.
     */
    public void run() {
    }
}

// emoji2's font loader
class FontLoadRequest {
    Context context;
}

interface PrefsStore {
    void onError(Throwable error);
}

class FontWorker {
    final Object lock = new Object();
    ThreadPoolExecutor executor;

    void load(FontCallback callback) {
    }
}

class FontResult {
    FontWorker worker;
}

final class FontProviderLookup {
    /** No font provider on this host. */
    static FontResult find(Context context) {
        return null;
    }
}

class FontCallback {
    FontCallback(PrefsStore store, ThreadPoolExecutor executor) {
    }
}

class NetworkTask {
    volatile boolean cancelled;
}

// menus, pager, lists, profile installer callbacks
interface RetryCallback {
    void onRetry(int value);
}

interface StateObserver {
    void onAnimationFinished();
}

interface ConnectionCallbacks extends RetryCallback, StateObserver {
}

class MenuModel {
    MenuModel getRootMenu() {
        return this;
    }

    void close(boolean all) {
    }
}

class MenuEntry {
}

class SubMenuModel extends MenuModel {
    MenuModel parentMenu;
    MenuEntry item;
}

interface MenuCallback {
    void onCloseMenu(MenuModel menu, boolean closingAll);

    boolean onOpenSubMenu(MenuModel menu);
}

class MenuPresenterBase {
    MenuCallback callback;
    MenuModel menu;
}

interface BoundsCallback {
    View getChildAt2(int index);

    int getPaddingStart();

    int getContentWidth();

    int getDecoratedStart(View view);

    int getDecoratedEnd(View view);
}

interface ValueProvider {
    Object get();
}

interface DiagnosticsCallback {
    void onProfileCompressed();

    void onInstallResult(int code, Object data);
}

interface ListUpdateListener {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count, Object payload);
}

interface ClickAction {
    void onPageSelected(View view);
}

interface PairConsumer {
    void accept(Object first, Object second);
}

abstract class ItemAdapter extends RecyclerView.Adapter {
}

class PagerView extends View {
    boolean scrollEnabled = true;
    private int current;

    PagerView(Context context) {
        super(context);
    }

    int getCurrentItem() {
        return current;
    }

    /**
     * Stores the index exactly as given and ignores smooth, unlike ViewPager2, which clamps the
     * index to the adapter's range and can animate the scroll.
     */
    void setCurrentItem(int item, boolean smooth) {
        current = item;
    }
}

// Play services binder calls
class BinderProxy {
    String descriptor = "";
    IBinder remote;

    Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Unlike the Play services proxy base, this never calls readException on the reply, so an
     * exception written by the remote side is not rethrown.
     */
    Parcel transactForReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        remote.transact(code, data, reply, 0);
        data.recycle();
        return reply;
    }

    void transact(Parcel data, int code) throws RemoteException {
        Parcel reply = transactForReply(data, code);
        reply.recycle();
    }
}

class ServiceProxy extends BinderProxy {
}

class MapDelegateProxy extends BinderProxy {
}

interface ServiceClient {
    Object getService();
}

interface TaskResult {
    void setResult(Object result);
}

interface ProxyRequest {
    void writeToParcel(Parcel parcel, int flags);
}

final class ParcelUtils {
    static final int FLAG = 0x4f45;
}

interface RemoteObject {
}

final class RemoteObjectStub {
    static RemoteObject asInterface(IBinder binder) {
        // Gives a new object with no methods on each call, whereas an AIDL asInterface returns the
        // local interface or a proxy that forwards calls through the binder.
        return binder == null ? null : new RemoteObject() {
        };
    }
}

final class CameraUpdateFactoryHolder {
    static BinderProxy delegate;
}

final class Checks {
    static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    static Object checkPresent(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}

final class ParcelWriter {
    static void writeParcelable(Parcel parcel, Object value) {
        // Writes only the presence flag and never the value's fields, whereas Play services'
        // parcel helper follows a 1 with the object's writeToParcel output.
        parcel.writeInt(value == null ? 0 : 1);
    }

    static void writeBinderInterface(Parcel parcel, Object value) {
        // Always writes a null binder and ignores the value, whereas Play services writes the
        // interface's asBinder().
        parcel.writeStrongBinder(null);
    }
}

final class RemoteErrors {
    static void rethrow(RemoteException e) {
        throw new RuntimeException(e);
    }
}

// datatransport providers, content info, component checks
class ContextHolder {
    Object context;
}

class ModeFlag {
    ModeFlag(byte kind) {
    }
}

class CompositeValue {
    CompositeValue(Uri uri, ClipDescription description, Uri link, byte kind) {
    }

    CompositeValue(Context context, ModeFlag first, ModeFlag second, byte kind, boolean flag) {
    }
}

class ContentInfoApi25 {
    ContentInfoApi25(Uri uri, ClipDescription description, Uri link) {
    }
}

class EventStoreHelper {
    static final int SCHEMA_VERSION = 7;

    EventStoreHelper(Context context, String name, int version) {
    }
}

class WrappedComponent {
}

final class Validation {
    static void requireValid(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}

class NamedThreadFactory implements ThreadFactory {
    public Thread newThread(Runnable task) {
        return new Thread(task);
    }
}

class OverlayLayer {
}

// datastore's in-memory state
class AtomicValue extends AtomicReference<Object> {
    AtomicValue(Object value) {
        super(value);
    }
}

class VersionedState {
    int version;
}

class ActiveState extends VersionedState {
}

class PendingState extends VersionedState {
}

class ClosedState extends VersionedState {
}

final class States {
    static final VersionedState INITIAL = new VersionedState();
}

final class Equality {
    static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}

final class Unreachable {
    static void fail() {
        throw new IllegalStateException();
    }
}

// protobuf-lite
final class Encoding {
    static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
}

class ProtoOutput {
    Object writer;

    void writeTag(int fieldNumber, int wireType) throws IOException {
    }
}

interface MessageSchema {
    void writeTo(Object message, Object writer) throws IOException;
}

abstract class GeneratedLiteMessage {
    /**
     * Keeps nothing, whereas protobuf-lite records the instance per class for later lookup.
     */
    static void registerDefaultInstance(Class type, GeneratedLiteMessage instance) {
    }

    static GeneratedLiteMessage parseFrom(GeneratedLiteMessage defaultInstance, byte[] data, ExtensionRegistry registry)
            throws ProtocolBufferException {
        // Always throws in this stub, whereas protobuf-lite parses the bytes into a new message of
        // the default instance's type.
        throw new ProtocolBufferException("No schema");
    }

    public abstract Object dynamicMethod(int method);
}

interface MessageParser {
}

class DefaultInstanceParser implements MessageParser {
    DefaultInstanceParser(GeneratedLiteMessage instance) {
    }
}

class MessageInfo {
    MessageInfo(GeneratedLiteMessage instance, String info, Object[] objects) {
    }
}

class MessageBuilder {
    MessageBuilder(GeneratedLiteMessage instance) {
    }
}

class ExtensionRegistry {
}

class ProtocolBufferException extends IOException {
    ProtocolBufferException(String message) {
        super(message);
    }
}

interface ProtobufList extends List {
}

class ProtobufArrayList extends ArrayList implements ProtobufList {
    static final ProtobufList EMPTY_LIST = new ProtobufArrayList();
}

// Play Billing's flow parameters
class ProductParams {
    ProductDetailsInfo details;

    ProductParams(ApiSpec spec) {
        details = spec.productDetails;
    }
}

class UpdateParams {
    UpdateParams(byte kind) {
    }
}

final class ProductListUtils {
    static List copyOf(List list) {
        return new ArrayList(list);
    }
}

final class BillingLog {
    static void error(String message) {
        android.util.Log.e("BillingClient", message);
    }
}

// a settings client's entries
class SettingsEntry {
}

class ClientSettings {
    void applyEntry(SettingsEntry entry, int index, int mode) {
    }
}

// Firebase components and executors
interface ComponentFactory {
    Object get(Scope scope);
}

final class MainThreadExecutor implements Executor {
    static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void execute(Runnable task) {
        main.post(task);
    }
}

class DeferredValueProvider {
    static final ValueProvider EMPTY_DELEGATE = () -> null;
    ValueProvider delegate = EMPTY_DELEGATE;
    MultiFunction handler;
}

class LazyProviderSet {
    Set values;
    Set pending;
}

final class ErrorReporter {
    static void illegalState(String message) {
        android.util.Log.w("Firebase", message);
    }
}

class ThreadSettings {
    int priority;
    StrictMode.ThreadPolicy threadPolicy;
}

class PendingCall {
    Object result;
}

interface SettableResult {
    void set(Object value);

    void setException(Throwable error);
}

// an unidentified update dispatcher, androidx.core's font callback
interface UpdateRequest {
}

interface UpdateDispatcher {
    void dispatch(UpdateRequest request);
}

interface TypefaceListener {
    void onTypefaceLoaded(Typeface typeface);
}
