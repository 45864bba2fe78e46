// Stand-in for an rxdownload3 status: deleted.
package zlc.season.rxdownload3.core;

public class a extends t {

    public a(t status) {
        super(status);
    }
}
