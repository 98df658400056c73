package com.bumptech.tvglide.util.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/** Provides a default implementation of various {@link Pools.Pool}s.  */
public final class FactoryPools {
  // 最终类，不可继承。
  /** An object that can be kept in a pool and exposes a guard tracking whether it was released. */
  public interface Poolable {
    /**
     * Return the same guard on every call. The pool flips its released flag on each acquire and
     * release, and a fresh guard would lose that state.
     */
    @NonNull
    ReleasableGuard getReleaseGuard();
  }

  /**
   * Runs on release, before the object is stored back, so the next acquire sees the reset state.
   */
  public interface Resetter<T> {
    // 资源培养员:用于重置某一个对象，有一个 reset() 方法。
    /** Resets the internal state of a class instance being put back in an object pool. */
    void reset(@NonNull T object);
  }

  public interface Factory<T> {
    // 资源工厂:用于生产某一个对象，有一个 create() 方法。
    @NonNull
    T create();
  }

  private static final Resetter<Object> noOpResetter =
      new Resetter<Object>() {
        // 什么都不做的默认重置器。
        @Override
        public void reset(@NonNull Object object) {
          // Do nothing.
        }
      };

  /**
   * The pool is not synchronized, so use it from one thread only. acquire creates a new object
   * when the pool is empty, and release drops objects beyond size.
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> simplePool(int size,
                                                              @NonNull Factory<T> factory) {
    // SimplePool 是 Pools 的一个类，这里用于创建一个简单的 Pool
    return createPool(new Pools.SimplePool<T>(size), factory);
  }

  /**
   * Same as simplePool, but acquire and release are synchronized, so several threads can share it.
   */
  @NonNull
  public static <T extends Poolable> Pools.Pool<T> synchronizedPool(
      int size, @NonNull Factory<T> factory) {
    // SynchronizedPool 是 Pools 的一个类，这里用于创建一个线程安全的 Pool
    return createPool(new Pools.SynchronizedPool<T>(size), factory);
  }

  /**
   * Returns a thread safe {@link Pools.Pool} containing {@link List ArrayLists} of type T that
   * will never hold more than the given number of lists.
   *
   * <p>{@link List} instances returned to this pool will have {@link List#clear()} called on
   * them.
   *
   * @param size The maximum number of {@link List} instances this pool will hold.
   * @param <T> The type of object the {@link List} will contain.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> listPool(int size) {
    // Lists are cleared before they are stored, so callers must not keep a reference after
    // release.
    return newFactoryPool(new Pools.SynchronizedPool<List<T>>(size),
        new Factory<List<T>>() {
          @NonNull
          @Override
          public List<T> create() {
            return new ArrayList<>();
          }
        },
        new Resetter<List<T>>() {
          @Override
          public void reset(@NonNull List<T> object) {
            object.clear();
          }
        });
  }

  /**
   * Returns a default {@link Pools.Pool} for {@link List ArrayLists} that holds at most 20 lists.
   *
   * @see #listPool(int) for additional class-level details.
   * @param <T> The type of object the list contains.
   */
  @NonNull
  public static <T> Pools.Pool<List<T>> defaultListPool() {
    return listPool(20);
  }

  @NonNull
  private static <T extends Poolable> Pools.Pool<T> createPool(@NonNull Pools.Pool<T> pool,
                                                              @NonNull Factory<T> factory) {
    // Poolable objects get no reset here; only their release guard changes.
    return newFactoryPool(pool, factory, FactoryPools.<T>getNoOpResetter());
  }

  @NonNull
  private static <T> Pools.Pool<T> newFactoryPool(
      @NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  private static <T> Resetter<T> getNoOpResetter() {
    // The unchecked cast holds because the no-op resetter never touches the object.
    return (Resetter<T>) noOpResetter;
  }

  private static final class FactoryPool<T> implements Pools.Pool<T> {
    /**
     * 私有保护类
     */
    private final Factory<T> factory;
    private final Resetter<T> resetter;
    private final Pools.Pool<T> pool;

    FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory,
                @NonNull Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
      // An empty pool yields null, and the factory fills the gap, so acquire returns null only if
      // the factory does.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Cleared on every hand-out, including newly created objects.
      if (result instanceof FactoryPools.Poolable) {
        ((Poolable) result).getReleaseGuard().setReleased(false);
      }
      return result;
    }

    @Override
    public boolean release(@NonNull T instance) {
      // Marked released even when the underlying pool is full and drops the instance. Releasing an
      // instance already in the androidx pool makes it throw.
      if (instance instanceof FactoryPools.Poolable) {
        ((Poolable) instance).getReleaseGuard().setReleased(true);
      }
      resetter.reset(instance);
      return pool.release(instance);
    }
  }
}
