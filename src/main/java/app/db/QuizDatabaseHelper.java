package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Ships a prebuilt database in assets and copies it into the app's databases folder on first open.
 */
public class QuizDatabaseHelper extends SQLiteOpenHelper {
    public static Context appContext;

    public QuizDatabaseHelper(Context c) {
        super(c, "dbquiztwo", null, 4);
        appContext = c;
    }

    /**
     * Left empty because the tables come from the asset copy made by openCopiedDatabase.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    public SQLiteDatabase openCopiedDatabase()
    {
        File targetDatabase = appContext.getDatabasePath("dbquiztwo");

        // Copies only when no file exists. An existing file is kept even if the asset has changed.
        if(!targetDatabase.exists()) //check if it is already copied
        {
            try {
                //make a copy of the source database from the assets
                copyDatabaseFromAssets();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }

        return SQLiteDatabase.openDatabase(targetDatabase.getPath(), null, SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);

    }

    public void copyDatabaseFromAssets() throws IOException
    {
        InputStream mInput = appContext.getAssets().open("dbquiztwo");

        // Path of the target database file
        String outFileName = appContext.getApplicationInfo().dataDir+"/databases/"+"dbquiztwo";
        File f = new File(appContext.getApplicationInfo().dataDir+"/databases/");
        if (!f.exists())
        {
            f.mkdir();
        }

        //Open the target file as the output stream
        OutputStream mOutput = new FileOutputStream(outFileName);


        //transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];

        int size = 0;
        // read returns -1 at end of stream. Until then, up to 1024 bytes are copied per pass.
        while ((size = mInput.read(buffer)) > 0)
        {
            mOutput.write(buffer, 0, size);
        }


        //Close the streams
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }
}
