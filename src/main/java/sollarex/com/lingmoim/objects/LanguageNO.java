/*
 * BaseNO response carrying a list of LanguageObjectNO; the constructor only forwards its four
 * values.
 */
package sollarex.com.lingmoim.objects;

import java.util.ArrayList;

public class LanguageNO  extends BaseNO<ArrayList<LanguageObjectNO>> {
    public LanguageNO(Boolean status, String message, int code, ArrayList<LanguageObjectNO> data) {
        super(status, message, code, data);
    }
}
