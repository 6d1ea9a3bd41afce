// Stand-in for the phone's IR emitter: a consumer IR service that Robolectric's ShadowServiceManager
// can register; it reports an emitter and records each transmit.
package stubs;

import android.hardware.IConsumerIrService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("deprecation")
public class FakeConsumerIrService extends IConsumerIrService.Stub {

    public final List<Integer> frequencies = Collections.synchronizedList(new ArrayList<Integer>());
    public final List<int[]> patterns = Collections.synchronizedList(new ArrayList<int[]>());

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        frequencies.add(carrierFrequency);
        patterns.add(pattern == null ? null : pattern.clone());
    }

    @Override
    public int[] getCarrierFrequencies() {
        // Fixed here; a real service reports its emitter's ranges.
        return new int[]{30000, 60000};
    }
}
