/*
 * Builds the adapter factory list ADAPTERS once, at class load, and makes it unmodifiable. The
 * order is fixed by the static initializer. The JSON-element, object and exclusion-policy entries
 * come first, then any registered factories and adapters in reverse order. Built-in factories
 * follow for primitives, boxed and atomic types, text, numbers, common library types, dates, the
 * optional-type support when it loads, the extra factories, arrays, classes, containers,
 * annotations and enums. The reflective factory comes last. Settings are read from INSTANCE, a
 * registry built with the default constructor. toImmutableList snapshots a collection into an
 * unmodifiable list, with shortcuts for sizes 0 and 1.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class ConfigRegistry {
    public static final FieldNamingMode DEFAULT_NAMING_MODE;
    public static final int DEFAULT_INT_ONE;
    public static final int DEFAULT_INT_TWO;
    public static final int DEFAULT_INT_THREE;
    public static final ApiSpec DEFAULT_CONFIG;
    public static final AnnotationAdapterFactory DEFAULT_CONTEXT;
    public static final ConfigRegistry INSTANCE;
    public static final List ADAPTERS;
    public final ExclusionPolicy exclusionPolicy;
    public final int depth;
    public final HashMap cache;
    public final ArrayList factories;
    public final ArrayList typeAdapters;
    public final FieldNamingMode namingMode;
    public final int objectNumberMode;
    public final int numberMode;
    public final ArrayDeque pendingQueue;

    /**
     * Every registry starts with empty factory, adapter and pending collections and the default
     * modes. On INSTANCE the reversal blocks below therefore add nothing, and the pending list
     * passed to the reflective factory is empty.
     */
    public ConfigRegistry() {
        this.exclusionPolicy = ExclusionPolicy.DEFAULT;
        this.depth = DEFAULT_INT_ONE;
        this.cache = new HashMap();
        this.factories = new ArrayList();
        this.typeAdapters = new ArrayList();
        this.namingMode = DEFAULT_NAMING_MODE;
        this.objectNumberMode = DEFAULT_INT_TWO;
        this.numberMode = DEFAULT_INT_THREE;
        this.pendingQueue = new ArrayDeque();
    }

    static {
        DEFAULT_NAMING_MODE = FieldNamingMode.DEFAULT;
        DEFAULT_INT_ONE = 1;
        DEFAULT_INT_TWO = 1;
        DEFAULT_INT_THREE = 2;
        // One shared spec, holding an empty map and an empty list, feeds the annotation context,
        // both container factories and the reflective factory.
        DEFAULT_CONFIG = new ApiSpec(Collections.EMPTY_MAP, Collections.EMPTY_LIST, (byte) 5);
        DEFAULT_CONTEXT = new AnnotationAdapterFactory(DEFAULT_CONFIG);
        INSTANCE = new ConfigRegistry();
        ArrayList list = new ArrayList();
        list.add(StandardAdapters.JSON_ELEMENT_FACTORY);
        int objectModeValue = INSTANCE.objectNumberMode;
        // With the defaults, objectNumberMode 1 equals DEFAULT_INT_ONE, so the shared
        // ObjectAdapter.DEFAULT_FACTORY is reused. Any other mode gets its own
        // ObjectAdapterFactory.
        list.add(objectModeValue == DEFAULT_INT_ONE ? ObjectAdapter.DEFAULT_FACTORY : new ObjectAdapterFactory(objectModeValue));
        ExclusionPolicy policyValue = INSTANCE.exclusionPolicy;
        list.add(policyValue);
        // Registered factories and adapters are added in reverse registration order
        ArrayList registeredFactories = INSTANCE.factories;
        // Each list is copied before it is reversed, so the registry's own lists keep their order.
        // Registered [A, B] is appended as B, A.
        if (!registeredFactories.isEmpty()) {
            ArrayList reversedFactories = new ArrayList(registeredFactories);
            Collections.reverse(reversedFactories);
            list.addAll(reversedFactories);
        }
        ArrayList registeredAdapters = INSTANCE.typeAdapters;
        if (!registeredAdapters.isEmpty()) {
            ArrayList reversedAdapters = new ArrayList(registeredAdapters);
            Collections.reverse(reversedAdapters);
            list.addAll(reversedAdapters);
        }
        List extraFactories = ExtraFactories.FACTORIES;
        list.add(StandardAdapters.STRING_FACTORY);
        list.add(StandardAdapters.INTEGER_FACTORY);
        list.add(StandardAdapters.BOOLEAN_FACTORY);
        list.add(StandardAdapters.BYTE_FACTORY);
        list.add(StandardAdapters.SHORT_FACTORY);
        LongAdapter longAdapter = StandardAdapters.LONG_ADAPTER;
        Class<Long> longClass = Long.TYPE;
        Class<Long> longObjClass = Long.class;
        // Each BoxedTypeFactory ties a primitive class and its wrapper class to a single adapter,
        // so long and Long share LONG_ADAPTER.
        list.add(new BoxedTypeFactory(longClass, longObjClass, longAdapter));
        FloatingPointAdapter doubleAdapter = StandardAdapters.DOUBLE_ADAPTER;
        Class<Double> doubleClass = Double.TYPE;
        Class<Double> doubleObjClass = Double.class;
        list.add(new BoxedTypeFactory(doubleClass, doubleObjClass, doubleAdapter));
        FloatingPointAdapter floatAdapter = StandardAdapters.FLOAT_ADAPTER;
        Class<Float> floatClass = Float.TYPE;
        Class<Float> floatObjClass = Float.class;
        list.add(new BoxedTypeFactory(floatClass, floatObjClass, floatAdapter));
        int numberModeValue = INSTANCE.numberMode;
        SingleAdapterFactory numberFactory;
        // The default numberMode 2 equals DEFAULT_INT_THREE and selects the shared
        // NumberAdapter.DEFAULT_FACTORY. Any other mode builds a NumberAdapter wrapped in a new
        // SingleAdapterFactory.
        if (numberModeValue == DEFAULT_INT_THREE) {
            numberFactory = NumberAdapter.DEFAULT_FACTORY;
        } else {
            NumberAdapter numberAdapter = new NumberAdapter(numberModeValue);
            numberFactory = new SingleAdapterFactory(numberAdapter, (byte) 0);
        }
        list.add(numberFactory);
        list.add(StandardAdapters.ATOMIC_INTEGER_FACTORY);
        list.add(StandardAdapters.ATOMIC_BOOLEAN_FACTORY);
        Objects.requireNonNull(longAdapter);
        Class<AtomicLong> atomicLongClass = AtomicLong.class;
        // The same long adapter is wrapped twice with different byte arguments, once for
        // AtomicLong and once for AtomicLongArray. Each wrapper is made null-safe before being
        // bound to its exact class.
        ValueAdapter atomicLongFactory = new LongWrapperAdapter(longAdapter, (byte) 1).nullSafe();
        list.add(new ClassTypeFactory(atomicLongClass, atomicLongFactory, (byte) 0));
        Class<AtomicLongArray> atomicLongArrayClass = AtomicLongArray.class;
        ValueAdapter atomicLongArrayFactory = new LongWrapperAdapter(longAdapter, (byte) 0).nullSafe();
        list.add(new ClassTypeFactory(atomicLongArrayClass, atomicLongArrayFactory, (byte) 0));
        list.add(StandardAdapters.ATOMIC_INTEGER_ARRAY_FACTORY);
        list.add(StandardAdapters.CHARACTER_FACTORY);
        list.add(StandardAdapters.STRING_BUILDER_FACTORY);
        list.add(StandardAdapters.STRING_BUFFER_FACTORY);
        list.add(StandardAdapters.BIG_DECIMAL_FACTORY);
        list.add(StandardAdapters.BIG_INTEGER_FACTORY);
        list.add(StandardAdapters.LAZY_NUMBER_FACTORY);
        list.add(StandardAdapters.URL_FACTORY);
        list.add(StandardAdapters.URI_FACTORY);
        list.add(StandardAdapters.UUID_FACTORY);
        list.add(StandardAdapters.CURRENCY_FACTORY);
        list.add(StandardAdapters.LOCALE_FACTORY);
        list.add(StandardAdapters.INET_ADDRESS_FACTORY);
        list.add(StandardAdapters.BIT_SET_FACTORY);
        list.add(DateAdapter.FACTORY);
        list.add(StandardAdapters.CALENDAR_FACTORY);
        AdapterFactory optionalAdapter = null;
        // The optional factory is only registered when its support class can be instantiated
        try {
            // Reading OptionalTypesSupport.ADAPTER first initializes that class. A failing
            // initializer, a missing constructor or a failed instantiation raises one of the
            // caught exceptions, and optionalAdapter then stays null.
            OptionalTypesAdapter supportAdapter = OptionalTypesSupport.ADAPTER;
            Class<OptionalTypesSupport> supportClass = OptionalTypesSupport.class;
            Constructor<OptionalTypesSupport> supportConstructor = supportClass.getDeclaredConstructor();
            supportConstructor.newInstance();
            optionalAdapter = OptionalTypesSupport.FACTORY;
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // Ignore exceptions
        }
        if (optionalAdapter != null) {
            list.add(optionalAdapter);
        }
        list.addAll(ExtraFactories.FACTORIES);
        list.add(ArrayAdapter.FACTORY);
        list.add(StandardAdapters.CLASS_FACTORY);
        list.add(new ContainerAdapterFactory(DEFAULT_CONFIG, (byte) 0));
        list.add(new ContainerAdapterFactory(DEFAULT_CONFIG, (byte) 1));
        list.add(DEFAULT_CONTEXT);
        list.add(StandardAdapters.ENUM_FACTORY);
        ArrayDeque pendingQueue = INSTANCE.pendingQueue;
        // The pending queue is snapshotted as an immutable list before it reaches the reflective
        // factory, so later queue changes are not seen there.
        List pendingList = toImmutableList(pendingQueue);
        int depth = INSTANCE.depth;
        ExclusionPolicy policyValue2 = INSTANCE.exclusionPolicy;
        AnnotationAdapterFactory context = DEFAULT_CONTEXT;
        ReflectiveAdapterFactory reflectiveFactory = new ReflectiveAdapterFactory(DEFAULT_CONFIG, depth, policyValue2, context, pendingList);
        // The reflective factory is appended after every type-specific factory, so it sits at the
        // end of the list.
        list.add(reflectiveFactory);
        // The list is trimmed to its final size before being wrapped read-only and published as
        // ADAPTERS.
        list.trimToSize();
        List unmodList = Collections.unmodifiableList(list);
        ADAPTERS = unmodList;
    }

    /**
     * An empty collection returns the shared empty list. A single element returns a singleton,
     * read with get(0) for lists and with the iterator otherwise; the ArrayDeque used here takes
     * the iterator path. Larger collections are copied with toArray, which yields a fresh array
     * for standard collections such as ArrayDeque, and that copy is wrapped unmodifiable. A
     * three-element deque thus gives a fixed list that later deque changes do not alter.
     */
    public static List toImmutableList(AbstractCollection collection) {
        if (collection.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        else if (collection.size() == 1) {
            if (collection instanceof List) {
                return Collections.singletonList(((List) collection).get(0));
            }
            return Collections.singletonList(collection.iterator().next());
        }
        else {
            Object[] array = collection.toArray();
            List asList = Arrays.asList(array);
            return Collections.unmodifiableList(asList);
        }
    }
}
