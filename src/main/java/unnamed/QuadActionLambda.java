/*
 * Bundles three four-argument actions selected by the id given at construction, with captured
 * supplying each case's state. Id 0 resolves and records a typeface, id 1 builds an SQLite cursor
 * after the captured binder binds to the query, and any other id renders composable content or
 * skips it. Arguments and captured are cast per case, so a mismatched pairing throws
 * ClassCastException.
 */
package unnamed;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.Objects;

public final class QuadActionLambda extends BaseLambda implements QuadFunction {
    public final int id;
    public final Object captured;

    public QuadActionLambda(Object override, int index) {
        super(4);
        this.id = index;
        this.captured = override;
    }

    @Override
    public final Object invoke(Object sqLiteCursor, Object sqLiteCursorDriver, Object p1, Object p2) {
        switch (this.id) {
            case 0:
                {
                    FontFamilySpec fontFamily = (FontFamilySpec) sqLiteCursor;
                    FontWeightSpec fontWeight = (FontWeightSpec) sqLiteCursorDriver;
                    int fontStyle = ((FontStyleValue) p1).value;
                    int fontSynthesis = ((FontSynthesisValue) p2).value;
                    fontWeight.getClass();
                    FontLoadingState loadingState = (FontLoadingState) this.captured;
                    TypefaceResult typefaceResult = ((FontResolver) (FontFamilyResolver) loadingState.resolver)
                            .resolveTypeface(fontFamily, fontWeight, fontStyle, fontSynthesis);
                    // Each resolved typeface is also appended to loadedTypefaces before it is
                    // returned.
                    TypefaceHolder holder = new TypefaceHolder(typefaceResult);
                    ((ArrayList) loadingState.loadedTypefaces).add(holder);
                    return (Typeface) holder.typeface;
                }
            case 1:
                {
                    SQLiteDatabase database = (SQLiteDatabase) sqLiteCursor;
                    SQLiteCursorDriver driver = (SQLiteCursorDriver) sqLiteCursorDriver;
                    String s = (String) p1;
                    SQLiteQuery query = (SQLiteQuery) p2;
                    ((QueryBinder) this.captured).bindTo(new SQLiteProgramWrapper(Objects.requireNonNull(query)));
                    return new SQLiteCursor(driver, s, query);
                }
            default:
                {
                    ((Number) sqLiteCursor).floatValue();
                    ((Number) sqLiteCursorDriver).floatValue();
                    ComposerHandle composer = (ComposerHandle) p1;
                    ComposerState composerState;
                    // Skip the group when nothing changed and the composer allows skipping
                    if ((((Number) p2).intValue() & 0xb) == 2 && (composerState = (ComposerState) composer).getSkipping()) {
                        composerState.skipToGroupEnd();
                    } else {
                        ContentRenderer.render(((ContentHolder) this.captured).content, null, composer, 0, 2);
                    }
                    return UnitResult.INSTANCE;
                }
        }
    }
}
