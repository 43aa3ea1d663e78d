package ixronix.whereismyschoolbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ixronix.whereismyschoolbus.prefrence.AppSharedPreference;
import ixronix.whereismyschoolbus.ui.activity.LoginNewActivity;
import ixronix.whereismyschoolbus.ui.activity.MainActivity;
import ixronix.whereismyschoolbus.ui.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static final Object SERVICE = TestSupport.SERVICE;

    @Test
    public void launcherOpensLoginOnFreshInstallAndBusListAfterLogin() {
        assertTrue(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
        assertEquals(LoginNewActivity.class, TestSupport.startNext().getClass());

        AppSharedPreference.setPrefPageName(RuntimeEnvironment.getApplication(), "MainPage");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class, TestSupport.startNext().getClass());
    }
}
