package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

/**
 * Lists DVD player brands as RemoteTvList lists TV brands, with the device key "DVDPlayers".
 */
public class RemoteDVDPlayersList extends RemoteTvList {
    public RemoteDVDPlayersList() {
        // Runs before onCreate, so the title reads "Remote For DVDPlayers" and these brands fill
        // the list.
        device = "DVDPlayers";
        brands = new String[]{"Denon", "JVC", "LG", "Onkyo", "Panasonic", "Philips", "Pioneer", "Samsung", "Sharp",
                "Sony", "Toshiba", "Yamaha"};
    }
}
