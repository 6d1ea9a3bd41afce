package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

/**
 * Lists set-top box brands as RemoteTvList lists TV brands, with the device key "Set-top-box".
 */
public class RemoteSetTopBoxList extends RemoteTvList {
    public RemoteSetTopBoxList() {
        // Runs before onCreate, so the title reads "Remote For Set-top-box" and these brands fill
        // the list.
        device = "Set-top-box";
        brands = new String[]{"Airtel", "Arris", "Cisco", "Dish", "Humax", "Motorola", "Pace", "Sagemcom",
                "Samsung", "Tata Sky", "Technicolor", "Videocon"};
    }
}
