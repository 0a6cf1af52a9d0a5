/*
 * A picture shape, type 0, whose image is looked up by imageIndex in the picture cache reached
 * through the given settings.
 */
package shapes;

import cache.CacheEntry;
import lib.zj.office.system.ConvertSettings;
import model.PageInfo;
import app.geometry.Settings2;

public final class PictureShape extends AbstractShape {
    public int imageIndex;
    public PageInfo imageStore;
    public Settings2 imageInfo;

    @Override
    public final short getType() {
        return 0;
    }

    public final CacheEntry getPicture(ConvertSettings control) {
        // Without settings there is no cache to consult, so the method returns null.
        if (control == null) {
            return null;
        }
        return control.getKit().getPictureCache().getPicture(this.imageIndex);
    }
}
