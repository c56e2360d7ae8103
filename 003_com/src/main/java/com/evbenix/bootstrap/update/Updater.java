/*
 * Moves pending files from an update folder in the working directory into place. It collects every
 * file under that folder and derives each target by removing the update segment from the absolute
 * path. It then copies the file over any existing target and deletes the source. Afterwards it
 * lists the folder again and deletes the whole tree only when no files remain, so files that
 * failed stay for a later run.
 */
package com.evbenix.bootstrap.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class Updater
{
    private static final String UPDATE_FOLDER = "update";
    
    private static final Logger LOGGER = Logger.getLogger(Updater.class);
    
    public static void update(boolean server) throws Exception
    {
        File update = new File(UPDATE_FOLDER);
        List<File> files;
        
        if (update.exists())
        {
            files = new ArrayList<File>();
            addFiles(update, files);

            for (File file : files)
            {
                // Each file is handled on its own: a failure is printed and the loop moves on to
                // the next file.
                try 
                {
                    String out = "";
                    // With server false, ".../app/update/bin/a.jar" maps to ".../app/bin/a.jar".
                    // With server true the segment removed is "server/update", so
                    // ".../app/server/update/bin/a.jar" maps to ".../app/bin/a.jar". A path
                    // without the segment stays unchanged and is skipped.
                    if (server)
                        out = file.getAbsolutePath().replace(File.separator + "server" + File.separator + UPDATE_FOLDER, "");
                    else
                        out = file.getAbsolutePath().replace(File.separator + UPDATE_FOLDER, "");

                    if (out.equals(file.getAbsolutePath()))
                        continue;

                    FileInputStream in = new FileInputStream(file);

                    File out_file = new File(out);  
                    // Creates the target's folders so the copy can open a new file at any depth.
                    out_file.getParentFile().mkdirs();

                    if (out_file.exists())
                    {
                        out_file.delete();
                        LOGGER.debug("Removendo arquivo \"" + out_file.getAbsolutePath() + "\"");
                    }

                    FileOutputStream outFile = new FileOutputStream(out_file);
                    in.getChannel().transferTo(0, in.getChannel().size(), outFile.getChannel());  
                    outFile.flush();

                    in.close();
                    outFile.close();

                    LOGGER.debug("Movendo arquivo \"" + file.getAbsolutePath() + "\" para \"" + out + "\"");

                    file.delete(); 

                    LOGGER.debug("Removendo arquivo \"" + file.getAbsolutePath() + "\"");
                }
                catch (Exception ex)
                {                	
                	ex.printStackTrace();
                }
            }
            
            files = new ArrayList<File>();
            addFiles(update, files);
            if (files.isEmpty())
            {
                delete(update);
                LOGGER.debug("Pasta " + update.getName() + " removida");
            }
        }
    }
    
    /**
     * Removes a folder's contents depth-first, then the folder itself.
     */
    private static void delete(File p_dir)
    {
        if (p_dir.exists())
        {
            for (File file : p_dir.listFiles())
            {
                if (file.isDirectory())
                    delete(file);
                file.delete();
            }
            p_dir.delete();
        }
    }
    
    private static void addFiles(File p_dir, List<File> p_files)
    {
        for (File file : p_dir.listFiles())
        {
            if (file.isDirectory())
                addFiles(file, p_files);
            else
                p_files.add(file);
        }
    }
}
