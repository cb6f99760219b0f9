// The talking pen as a device: a BLE peripheral named "Wand" played through Robolectric's Bluetooth shadows.
package standin.devices;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.Arrays;
import java.util.UUID;

/**
 * Service feb3: fed7 (write, read) takes the app's ff ff 00 00 handshake and answers it with ffff0000;
 * fed6 (notify) carries the codes the pen reads, 20 bytes each, bytes 6-9 the code little-endian.
 */
public class PenStandIn extends Peripheral {
    public static final UUID SERVICE = uuid16(0xfeb3), COMMAND = uuid16(0xfed7), CODES = uuid16(0xfed6);
    private static final byte[] HANDSHAKE = {(byte) 0xff, (byte) 0xff, 0, 0};

    public PenStandIn(String address) {
        super(address, "Wand", service());
    }

    private static BluetoothGattService service() {
        BluetoothGattService s = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        s.addCharacteristic(characteristic(COMMAND,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_READ));
        s.addCharacteristic(characteristic(CODES, BluetoothGattCharacteristic.PROPERTY_NOTIFY));
        return s;
    }

    @Override
    byte[] onWrite(BluetoothGattCharacteristic characteristic, byte[] value) {
        if (!COMMAND.equals(characteristic.getUuid())) return null;
        return Arrays.equals(value, HANDSHAKE) ? HANDSHAKE.clone() : new byte[4];
    }

    /** The pen touches a page printed with code; false when the app has not enabled fed6 notifications. */
    public boolean pressCode(long code) {
        byte[] data = new byte[20];
        for (int i = 0; i < 4; i++) {
            data[6 + i] = (byte) (code >> (8 * i));
        }
        return notify(service.getCharacteristic(CODES), data);
    }
}
