/*
 * Declares how a host accepts MenuProvider objects, either plainly or tied to a LifecycleOwner and
 * optionally a Lifecycle.State, how it removes them, and how invalidateMenu asks it to rebuild its
 * menu.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

public interface MenuHost
{
    void addMenuProvider(@NotNull final MenuProvider provider);
    
    void addMenuProvider(@NotNull final MenuProvider provider, @NotNull final LifecycleOwner owner);
    
    @SuppressLint({ "LambdaLast" })
    void addMenuProvider(@NotNull final MenuProvider provider, @NotNull final LifecycleOwner owner, @NotNull final Lifecycle.State state);
    
    void invalidateMenu();
    
    void removeMenuProvider(@NotNull final MenuProvider provider);
}
