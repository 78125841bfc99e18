package unnamed;

import android.annotation.SuppressLint;

import androidx.lifecycle.Lifecycle;

public interface MenuHost
{
    void addMenuProvider(@NotNull final MenuProvider p0);
    
    void addMenuProvider(@NotNull final MenuProvider p0, @NotNull final LifecycleOwner p1);
    
    @SuppressLint({ "LambdaLast" })
    void addMenuProvider(@NotNull final MenuProvider p0, @NotNull final LifecycleOwner p1, @NotNull final Lifecycle.State p2);
    
    void invalidateMenu();
    
    void removeMenuProvider(@NotNull final MenuProvider p0);
}
