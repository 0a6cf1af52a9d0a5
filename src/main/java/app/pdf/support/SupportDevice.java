package app.pdf.support;

/** Marks a class that tells one kind of device apart (drm.AmazonDevice: Fire TV). */
public interface SupportDevice {
}
