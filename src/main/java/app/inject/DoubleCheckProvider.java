/*
 * Wraps a Provider so its value is created once and cached, using double-checked locking on
 * volatile fields. of avoids wrapping a provider twice. get creates the instance under the lock on
 * first use and then drops the delegate, and resolveValue rejects a second, different result.
 */
package app.inject;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T> {

	 /**
	  * A private sentinel distinct from any real value, so even a null result is cached.
	  */
	 private static final Object UNINITIALIZED = new Object();

	 private volatile Provider<T> provider;

	 private volatile Object instance = UNINITIALIZED;

	 private DoubleCheckProvider(Provider<T> provider) {
	   this.provider = provider;
	 }

	 public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
	   Preconditions.checkNotNull(delegate);
	   if (delegate instanceof DoubleCheckProvider) {
	     return delegate;
	   }
	   return new DoubleCheckProvider<>(delegate);
	 }

	  public static Object resolveValue(Object currentInstance, Object newInstance) {
	    // An already stored instance must match the newly obtained one.
	    if (currentInstance == UNINITIALIZED) {
	      return newInstance;
	    } else if (currentInstance != newInstance) {
	      throw new IllegalStateException("Scoped provider was invoked recursively returning "
	          + "different results: " + currentInstance + " & " + newInstance + ". This is likely "
	          + "due to a circular dependency.");
	    }
	    return newInstance;
	  }

	 @SuppressWarnings("unchecked")
	 @Override
	 public T get() {
	   // The fast path reads the volatile field once without locking; the second read inside the
	   // lock catches another thread that finished first.
	   Object local = instance;
	   if (local == UNINITIALIZED) {
	     synchronized (this) {
	       local = instance;
	       if (local == UNINITIALIZED) {
	         instance = local = resolveValue(instance, provider.get());
	         // Release the reference to the provider.
	         provider = null;
	       }
	     }
	   }
	   return (T) local;
	 }
	}
