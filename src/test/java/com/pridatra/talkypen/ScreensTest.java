package com.pridatra.talkypen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Every data binding layout inflates to its own binding, with each bound view in place. */
public class ScreensTest extends JobTest {
    @Test
    public void everyBindingLayoutInflatesToItsBinding() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = host.setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        int bound = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            if (mapper.getLayoutId("layout/" + name + "_0") == 0) continue;
            ViewDataBinding binding;
            try {
                binding = DataBindingUtil.inflate(inflater, layout.getInt(null), new FrameLayout(activity), false);
            } catch (RuntimeException e) {
                throw new AssertionError(name, e);
            }
            bound++;
            StringBuilder type = new StringBuilder();
            for (String part : name.split("_")) type.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            assertEquals(name, type + "BindingImpl", binding.getClass().getSimpleName());
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers())) assertNotNull(name + "." + field.getName(), field.get(binding));
            }
        }
        assertEquals(41, bound);
    }
}
