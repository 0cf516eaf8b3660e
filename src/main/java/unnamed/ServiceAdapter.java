/*
 * One class implements many callbacks, and the kind byte given at construction decides what target
 * holds. Each method casts target to the type it needs, so a method works only on an instance
 * built for the matching kind. The kind-only constructor creates fresh state: an AtomicInteger for
 * 4, an AtomicValue at INITIAL for 8, an ArrayList for 24, nothing for 26 and a
 * CopyOnWriteArrayList otherwise. The other constructors wrap given objects. Most methods forward
 * to the target: layout measurements, list-diff notifications, menu and billing events,
 * profile-install logging, a binder call, a protobuf group write and a compare-and-set update of
 * versioned state.
 */
package unnamed;

import ada.Addons.MyBillingManager;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import app.RootActivity;

import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceAdapter implements RetryCallback, MenuCallback, BoundsCallback, ValueProvider, BillingListener, AppOpenAdEventListener, DiagnosticsCallback, ListUpdateListener, ClickAction, PairConsumer, SetupListener, StateObserver {
   public static volatile ServiceAdapter instance;
   public final byte kind;
   /**
    * Not final, because the kind-only constructor assigns it inside a switch. For kind 26 it stays
    * null.
    */
   public Object target;

   public ServiceAdapter(byte kind) {
      this.kind = kind;
      switch(kind) {
         case 4:
            this.target = new AtomicInteger(0);
            break;
         case 8:
            this.target = new AtomicValue(States.INITIAL);
            break;
         case 24:
            this.target = new ArrayList(2);
            break;
         case 26:
            break;
         default:
            // Every kind not listed above, including 24's neighbours and any unknown value, gets a
            // CopyOnWriteArrayList.
            this.target = new CopyOnWriteArrayList();
            break;
      }

   }

   public ServiceAdapter(WrappedComponent component) {
      this.kind = 5;
      // The component is validated before being stored, so an invalid one leaves no half-built
      // adapter behind.
      Validation.requireValid(component);
      this.target = component;
   }

   public ServiceAdapter(Uri uri, ClipDescription clipDescription, Uri uri2) {
      this.kind = 12;
      // On API 25 and newer the three values go into ContentInfoApi25. Older releases hold the
      // same values in a CompositeValue.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
         this.target = new ContentInfoApi25(uri, clipDescription, uri2);
      } else {
         this.target = new CompositeValue(uri, clipDescription, uri2, (byte)7);
      }

   }

   public ServiceAdapter(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   public ServiceAdapter(NamedThreadFactory threadFactory) {
      this.kind = 25;
      SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
      TimeUnit unit = TimeUnit.SECONDS;
      // The pool keeps no core threads, has no upper thread limit and lets idle threads die after
      // 60 seconds. The SynchronousQueue hands each task straight to a thread, so a new thread
      // starts whenever none is idle.
      this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
   }

   public ServiceAdapter(ProtoOutput output) {
      this.kind = 6;
      Charset charset = Encoding.DEFAULT_CHARSET;
      this.target = output;
      // The output's writer is pointed back at this adapter, and writeField later passes that
      // writer to the message schema.
      output.writer = this;
   }

   public ServiceAdapter(OverlayHolder overlayHolder) {
      this.kind = 18;
      this.target = (OverlayLayer)overlayHolder.layer;
   }

   @Override
   public void onRetry(int value) {
      ((ConnectionCallbacks)this.target).onRetry(value);
   }

   @Override
   public void accept(Object session, Object result) {
      try {
         TaskResult listener = (TaskResult)result;
         BinderProxy proxy = (ServiceProxy)((ServiceClient)session).getService();
         ProxyRequest proxyRequest = (ProxyRequest)this.target;

         Parcel data = Parcel.obtain();
         // The interface token goes first. Then the 1 marks a non-null parcelable ahead of the
         // request's own fields, following the usual AIDL layout.
         data.writeInterfaceToken(proxy.descriptor);
         int flag = ParcelUtils.FLAG;

         data.writeInt(1);
         proxyRequest.writeToParcel(data, 0);
         try {
            // One-way transaction
            proxy.remote.transact(1, data, null, 1);
         } finally {
            // The parcel is recycled even when transact throws.
            data.recycle();
         }

         // The result is set only after transact returns. Any failure, checked ones such as
         // RemoteException included, is rethrown unwrapped through sneakyThrow.
         listener.setResult(null);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void onCloseMenu(MenuModel menu, boolean closingAll) {
      // Closing a submenu closes its whole root menu first. The presenter's callback, when set, is
      // told afterwards.
      if (menu instanceof SubMenuModel) {
         ((SubMenuModel)menu).parentMenu.getRootMenu().close(false);
      }

      MenuCallback callback = ((MenuPresenterBase)this.target).callback;
      if (callback != null) {
         callback.onCloseMenu(menu, closingAll);
      }

   }

   @Override
   public void onPageSelected(View view) {
      PagerView pager = (PagerView)view;
      Scope scope = (Scope)this.target;
      // The pager moves back one page with smooth scrolling. Current item 3 becomes 2, but only if
      // the scope's pager has scrolling enabled.
      int previous = pager.getCurrentItem() - 1;
      PagerView scopePager = (PagerView)scope.pager;
      if (scopePager.scrollEnabled) {
         scopePager.setCurrentItem(previous, true);
      }

   }

   @Override
   public void onAnimationFinished() {
      ((ConnectionCallbacks)this.target).onAnimationFinished();
   }

   @Override
   public int getContentWidth() {
      RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)this.target;
      // Usable width is the full width minus the right padding; 1080 with padding 24 gives 1056.
      return layoutManager.getWidth() - layoutManager.getPaddingRight();
   }

   @Override
   public int getDecoratedStart(View view) {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
      // The start edge includes decorations but not the left margin, so decorated left 40 with
      // margin 8 yields 32.
      return ((RecyclerView.LayoutManager)this.target).getDecoratedLeft(view) - params.leftMargin;
   }

   @Override
   public void onProfileCompressed() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public Object get() {
      // Kind 7 builds a CompositeValue from the held context and two mode flags. Every other kind
      // treats target as a provider of a Context and opens an EventStoreHelper on it with the
      // fixed name and schema version.
      switch(this.kind) {
         case 7:
            ContextHolder holder = (ContextHolder)this.target;
            Context context = (Context)holder.context;
            ModeFlag first = new ModeFlag((byte)6);
            ModeFlag second = new ModeFlag((byte)5);
            return new CompositeValue(context, first, second, (byte)5, false);
         default:
            ValueProvider provider = (ValueProvider)this.target;
            Context providedContext = (Context)provider.get();
            int schemaVersion = Integer.valueOf(EventStoreHelper.SCHEMA_VERSION);
            return new EventStoreHelper(providedContext, "com.google.android.datatransport.events", schemaVersion);
      }
   }

   @Override
   public void onInstallResult(int code, Object data) {
      // Codes without a case, such as 9 or 12, leave the message empty, yet it is still logged and
      // the code is still passed on.
      String message = "";
      switch(code) {
         case 1:
            message = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            message = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            message = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            message = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            message = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            message = "RESULT_PARSE_EXCEPTION";
            break;
         case 10:
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Codes 6, 7 and 8 are logged as errors with data as the cause, so for them data must be a
      // Throwable or null. All other codes log at debug level.
      if (code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", message);
      } else {
         Log.e("ProfileInstaller", message, (Throwable)data);
      }

      ((ProfileInstallReceiver)this.target).setResultCode(code);
   }

   /**
    * Appends the elements of value to the held ArrayList. Null is ignored. An array grows the list
    * once and is then bulk-added, and empty arrays are skipped. A Collection is tested before
    * Iterable, so it takes the bulk addAll path. Iterables and iterators are drained one element
    * at a time, and any other type throws UnsupportedOperationException.
    */
   public void spreadInto(Object value) {
      ArrayList items = (ArrayList)this.target;
      if (value != null) {
         if (value instanceof Object[]) {
            Object[] array = (Object[])value;
            if (array.length > 0) {
               items.ensureCapacity(items.size() + array.length);
               Collections.addAll(items, array);
            }

         } else if (value instanceof Collection) {
            items.addAll((Collection)value);
         } else if (value instanceof Iterable) {
            Iterator iterableIterator = ((Iterable)value).iterator();

            while(iterableIterator.hasNext()) {
               Object element = iterableIterator.next();
               items.add(element);
            }

         } else if (value instanceof Iterator) {
            Iterator iterator = (Iterator)value;

            while(iterator.hasNext()) {
               Object element = iterator.next();
               items.add(element);
            }

         } else {
            throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(value.getClass()));
         }
      }
   }

   public VersionedState getCurrentValue() {
      return (VersionedState)((AtomicValue)this.target).get();
   }

   @Override
   public boolean onOpenSubMenu(MenuModel menu) {
      MenuPresenterBase presenter = (MenuPresenterBase)this.target;
      // Returns false when the menu is the presenter's own menu or when no callback is set.
      // Otherwise the callback's answer is passed back.
      if (menu != presenter.menu) {
         MenuEntry item = ((SubMenuModel)menu).item;
         MenuCallback callback = ((MenuPresenterBase)this.target).callback;
         if (callback != null) {
            return callback.onOpenSubMenu(menu);
         }
      }

      return false;
   }

   @Override
   public View getChildAt2(int index) {
      return ((RecyclerView.LayoutManager)this.target).getChildAt(index);
   }

   public void hideKeyboard() {
      View view = (View)this.target;
      if (view != null) {
         InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
         inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
   }

   @Override
   public int getPaddingStart() {
      RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)this.target;
      return layoutManager.getPaddingLeft();
   }

   @Override
   public int getDecoratedEnd(View view) {
      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
      // The end edge includes decorations plus the right margin, the mirror of getDecoratedStart.
      return ((RecyclerView.LayoutManager)this.target).getDecoratedRight(view) + params.rightMargin;
   }

   @Override
   public void onBillingServiceDisconnected() {
      MyBillingManager billingManager = (MyBillingManager)this.target;
      // connecting is cleared before the task is posted to the main handler.
      billingManager.connecting = false;
      AdManager.mainHandler.post(new DelayedTask((byte)6));
   }

   @Override
   public void onBillingSetupFinished(PurchaseResult result) {
      MyBillingManager billingManager = (MyBillingManager)this.target;
      billingManager.connecting = false;
      // Only response code 0 leads to connectAndQuery. Every other code just clears connecting.
      if (result.responseCode == 0) {
         billingManager.connectAndQuery();
      }

   }

   /** Kind 16: the app-open ad was closed; the ad is released and the overlay removed. */
   @Override
   public void onAdDismissed() {
      AdManager.releaseAd();
      AdManager.removeOverlay();
   }

   /** Kind 16: the app-open ad could not show. */
   @Override
   public void onAdFailedToShow(com.yandex.mobile.ads.common.AdRequestError error) {
      AdManager.logElapsedEvent("show_failed");
      AdManager.releaseAd();
      AdManager.skipAd("show_failed");
   }

   @Override
   public void onChanged(int position, int count, Object payload) {
      // This and the three methods below forward each list-diff update unchanged to the matching
      // notify method on the adapter.
      ItemAdapter adapter = (ItemAdapter)this.target;
      adapter.notifyItemRangeChanged(position, count, payload);
   }

   @Override
   public void onInserted(int position, int count) {
      ItemAdapter adapter = (ItemAdapter)this.target;
      adapter.notifyItemRangeInserted(position, count);
   }

   @Override
   public void onMoved(int fromPosition, int toPosition) {
      ItemAdapter adapter = (ItemAdapter)this.target;
      adapter.notifyItemMoved(fromPosition, toPosition);
   }

   @Override
   public void onRemoved(int position, int count) {
      ItemAdapter adapter = (ItemAdapter)this.target;
      adapter.notifyItemRangeRemoved(position, count);
   }

   public void restoreState() {
      RootActivity activity = (RootActivity)this.target;
      // Nothing happens for a finishing or destroyed activity. Otherwise the saved state is
      // cleared even when the root view is missing, so it is applied at most once.
      if (!activity.isFinishing()) {
         if (!activity.isDestroyed()) {
            int id = ResourceUtils.getIdentifier(activity, "root_container");
            View view = activity.findViewById(id);
            if (view != null) {
               SparseArray state = activity.savedViewState;
               if (state != null) {
                  view.restoreHierarchyState(state);
               }
            }

            activity.savedViewState = null;
         }
      }
   }

   /**
    * Stores candidate in a compare-and-set loop. A closed or INITIAL state is replaced outright.
    * An ActiveState is replaced only by a higher version: current 5 with candidate 7 swaps,
    * candidate 5 keeps the current state. A PendingState is always kept. If another thread changes
    * the value between the read and the swap, compareAndSet fails and the loop reads again.
    */
   public void updateMinimum(VersionedState candidate) {
      if (candidate == null) {
         // A null candidate is rejected before the holder is read.
         throw new NullPointerException();
      } else {
         AtomicValue holder = (AtomicValue)this.target;
         Object current;
         VersionedState next;
         do {
            current = holder.get();
            next = (VersionedState)current;
            // When the current state is kept, the swap writes it back unchanged
            if (!(next instanceof ClosedState) && !Equality.areEqual(next, States.INITIAL)) {
               if (!(next instanceof ActiveState)) {
                  if (next instanceof PendingState) {
                     continue;
                  }
                  // Any state outside the four handled kinds goes to Unreachable.fail(), and the
                  // method returns without swapping.
                  Unreachable.fail();
                  return;
               }
               if (candidate.version <= next.version) {
                  continue;
               }
            }
            next = candidate;
         } while(!holder.compareAndSet(current, next));
      }
   }

   /**
    * Wraps the message between start-group and end-group tags for the same field, which are wire
    * types 3 and 4 in protobuf's encoding. For field 5 those tags are 43 and 44. The body is
    * written through the writer that the constructor set to this adapter.
    */
   public void writeField(int fieldNumber, Object value, MessageSchema writer) throws IOException {
      ProtoOutput output = (ProtoOutput)this.target;
      ProtoMessage message = (ProtoMessage)value;

      output.writeTag(fieldNumber, 3);
      writer.writeTo(message, output.writer);
      output.writeTag(fieldNumber, 4);
   }

   /**
    * Erasure makes the cast to T unchecked, so any Throwable, checked or not, is rethrown without
    * wrapping. The return type lets callers write throw at the call site.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
