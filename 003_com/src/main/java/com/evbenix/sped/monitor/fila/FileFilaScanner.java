/*
 * Polls one queue's directory on a java.util.Timer, first unpacking any zip archives found there
 * and then handing each readable, writable file that passes the name filter to process. For each
 * file, process asks ScannerProvider for a scanner and TypeFactoryProvider for a type factory,
 * giving both the upper-cased file name and the file's non-blank text. It then lets that scanner
 * read the file and moves the file into an archive subdirectory. The currentFile field is shared
 * state: getFile, resolveScanner, getTypeFactory and rejectToSource all act on the file that
 * process last assigned, so they are only meaningful after that assignment.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.Main;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Produto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class FileFilaScanner extends FilaScanner {
	
	/**
	 * File being handled right now; process sets it first, and rejectToSource moves this file, so
	 * it must not change while one file is in progress.
	 */
	private File currentFile;
	
	/**
	 * Created by start and cancelled by stop; it stays null until start runs, which is why stop
	 * checks for null.
	 */
	private Timer timer = null;

	/**
	 * Watched directory, built in the constructor only when both the queue and its directory are
	 * non-null; otherwise it stays null.
	 */
	private File directory;
	
	/**
	 * Accepts a name only if its upper-cased form ends with one of two decoded suffixes and also
	 * either starts with one of six decoded prefixes or the active product's upper-cased module
	 * name, or ends with one of four further decoded suffixes.
	 */
	private static class XMLOrTextFilter implements FilenameFilter
	{

		@Override
		public boolean accept(File dir, String name) {
			name = name.toUpperCase();
			
			if (! (name.endsWith(StringDecoder.decode("")) ||
					name.endsWith(StringDecoder.decode(""))))
				return false;
				
			if (! 
					(name.startsWith(StringDecoder.decode("")) ||
							name.startsWith(StringDecoder.decode("")) || 
							name.startsWith(StringDecoder.decode("")) || 
							name.startsWith(StringDecoder.decode(""))||
							name.startsWith(StringDecoder.decode("")) || 
							name.startsWith(StringDecoder.decode("")) || 
							name.startsWith(Produto.getActiveProduct().getModuleName().toUpperCase()) ||
							name.endsWith(StringDecoder.decode("")) || 
							name.endsWith(StringDecoder.decode("")) ||
							name.endsWith(StringDecoder.decode("")) || 
							name.endsWith(StringDecoder.decode(""))))
				return false;
			
			
			return true;
		}
	}
	
	/**
	 * Picks out the archives for extractZipFiles by one decoded suffix of the upper-cased name.
	 */
	private static class ZipFilter implements FilenameFilter
	{

		@Override
		public boolean accept(File dir, String name) {
			name = name.toUpperCase();
			
			if (!name.endsWith(StringDecoder.decode("")))
				return false;
			
			return true;
		}
		
	}
	
	/**
	 * Returns the file's text with empty and whitespace-only lines dropped and each kept line
	 * ended by CRLF; for example, lines "a", "  ", "b" give "a\r\nb\r\n", and an empty file gives
	 * an empty string.
	 */
	private String readNonBlankLines(File file) throws Exception
	{
		
		BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
		String line = bufferedReader.readLine();
		
		StringBuffer buffer = new StringBuffer();
		
		while (line != null)
		{
			if (line.trim().isEmpty())
			{
				line = bufferedReader.readLine();
				continue;
			}
			
			// The original line ending is discarded, so the result is the same whether the file
			// used LF or CRLF.
			buffer.append( line + "\r\n");
			
			line = bufferedReader.readLine();			
		}
		
		bufferedReader.close();
		
		return buffer.toString();
		
	}
	
	
	/**
	 * Copies source into a decoded-name subdirectory of its own parent, optionally one level
	 * deeper into a folder named by the current date, then deletes source. A same-named file
	 * already in the target is overwritten because FileOutputStream truncates it.
	 */
	private void archiveFile(File source) throws FileNotFoundException, IOException
	{
        File parentDirectory = source.getParentFile();
        File archiveDirectory = new File (parentDirectory, StringDecoder.decode(""));
        
        // mkdir returns false when the directory already exists, so this is logged only on first
        // creation.
        if (archiveDirectory.mkdir())
        	logger.info(StringDecoder.decode("")  + archiveDirectory);
        
        File fileTarget = archiveDirectory;
        // A null property means no dated subfolder and the file lands directly in the archive
        // directory.
        String dateFormatString = Main.getProperty(StringDecoder.decode(""));
        if (dateFormatString != null)
        {
	        // An invalid pattern makes SimpleDateFormat throw; that is logged and fileTarget keeps
	        // the archive directory.
	        try {
	    		SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatString);
	    		String formattedDate = dateFormat.format(new Date());
	    		// With a pattern such as yyyyMMdd, every file archived on the same day shares one
	    		// subfolder.
	    		File subDir = new File (archiveDirectory, formattedDate);
	    		if (!subDir.exists() && subDir.mkdirs())
	    			logger.info(StringDecoder.decode("")  + subDir);
	    		
	    		fileTarget = subDir;
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
	    	
        }
        
        // If source has already gone, nothing is copied and nothing is deleted.
        if (source.exists())
        {
        	File file = new File (fileTarget, source.getName());
        	
        	
            FileChannel in = null, out = null;

            in = new FileInputStream(source).getChannel();
            out = new FileOutputStream(file).getChannel();

            in.transferTo(0, in.size(), out);

            out.close();
            in.close();	
            
        	// The delete happens only after both channels are closed, so the copy is complete on
        	// disk before the original disappears.
        	source.delete();
        }
	}
	
	/**
	 * Compares canonical paths, which resolve ".." and symbolic links: under /data/in an entry
	 * "../x" becomes /data/x and fails the prefix test. The appended separator stops a sibling
	 * like /data/inbox from matching /data/in.
	 */
	private static boolean isInsideDirectory(File base, File target) throws IOException
	{
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator))
			basePath = basePath + File.separator;
		return target.getCanonicalPath().startsWith(basePath);
	}
	
	/**
	 * For each readable, writable zip in the directory, writes every entry beside the archive and
	 * skips entries whose path leaves that directory, then archives the zip. It returns at once
	 * when listFiles gives null or nothing. A ZipException or IOException ends the whole batch and
	 * is only logged.
	 */
	public void extractZipFiles(File directory) { 

        File files[] = directory.listFiles(new ZipFilter());
        if (files == null || files.length <= 0)
        	return;
        
        try { 
       
            // One 1024-byte buffer is reused for every entry of every archive.
            byte[] buffer = new byte[1024];
            
            ZipInputStream zis = null;
            long start = System.currentTimeMillis();
            int count = 0;
            
            for (File zipFile : files)
            {
            	
            	assert(zipFile.exists());
            	            	
            	if (!zipFile.canRead() || !zipFile.canWrite())
            		continue;
            	
            	zis = new ZipInputStream(
                new FileInputStream(zipFile));
            	 
            	ZipEntry ze = zis.getNextEntry(); 
            	
            	while(ze!=null)
            	{ 
            		String fileName = ze.getName();
            		logger.info(StringDecoder.decode("")  + fileName);
            		
            		// This File is relative to the process working directory, not the archive's
            		// directory, so isDirectory looks there.
            		File testNewFile = new File (fileName);
            	    
            		if (testNewFile.getParent() == null && testNewFile.isDirectory())
    				{
            			break;
            		}
            		
            		// The target is the archive's parent path, a decoded separator string and the
            		// raw entry name.
            		String targetPath = zipFile.getParent() + StringDecoder.decode("") + fileName;
            		if (!isInsideDirectory(zipFile.getAbsoluteFile().getParentFile(), new File(targetPath)))
            		{
            			logger.warn("Ignoring zip entry outside of target directory: " + fileName);
            			// closeEntry skips the unread remainder of the rejected entry before
            			// moving on.
            			zis.closeEntry();
            			ze = zis.getNextEntry();
            			continue;
            		}
            		
            		FileOutputStream fos = new FileOutputStream(targetPath);             
            	
            		int len;
            		// read returns -1 at the end of the entry; a zero-length read writes nothing
            		// and loops again.
            		while ((len = zis.read(buffer, 0, 1024)) > -1) {
            			fos.write(buffer, 0, len);
            		}
            		
            		fos.close();   
            		zis.closeEntry();
            		ze = zis.getNextEntry();
            	}
            	
            	zis.close();
            	
            	// The archive is moved away only after its stream is closed, so the next tick does
            	// not extract it again.
            	archiveFile(zipFile);
            	
            	count++;
        		// After every 10 archives this logs the average milliseconds per archive; for
        		// example, 10 archives in 2500 ms log 250, then the timing restarts.
        		if (count % 10 == 0)
        		{
        			logger.debug(StringDecoder.decode("")  +  ((System.currentTimeMillis() - start) / 10));
        			start = System.currentTimeMillis();
        			count = 0;
        		}

            }
            
    		
        }catch(ZipException e) {
        	logger.error(e, e.getCause());
        }catch(IOException e) {
        	logger.error(e, e.getCause());
        }


	}
	
	
	private class ScannerTimer extends TimerTask {
		
		private final FilenameFilter filter;

		public ScannerTimer (FilenameFilter filter)
		{
			this.filter = filter;
		}
		
		
		@Override
		public void run() {
			try
			{
				// Extraction runs first so that files unpacked here show up in this same tick's
				// listing.
				extractZipFiles(directory);
				
				File [] files = 
					(filter == null) ? directory.listFiles() : directory.listFiles(filter);
				if (files == null || files.length <= 0)
					return;
				
				int count = 0;
				long start = System.currentTimeMillis();
				for (File file : files)
				{
					
					assert(file.exists());
					
					if (!file.canRead() || !file.canWrite())
						continue;
										
					process(file);	
					count++;
					
					if (count % 10 == 0)
					{
						logger.debug(StringDecoder.decode("")  +  ((System.currentTimeMillis() - start) / 10));
						start = System.currentTimeMillis();
						count = 0;
					}
				}
			}
			catch (Error e)
			{
				logger.error(e.getMessage(), e);
			}			
		}
		
	}
	
	/**
	 * Reads the current file again and returns the provider's choice; it returns null on any
	 * exception or when no scanner matches the name.
	 */
	private FilaScanner resolveScanner()
	{
		try
		{
			String fileName = getFile().getName().toUpperCase();
			
			String fileContent = readNonBlankLines(getFile());
			return ScannerProvider.getInstance().getScanner(fileName, fileContent, getFila());
			
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Chooses the factory from the same upper-cased name and non-blank text that resolveScanner
	 * uses; it returns null if reading fails.
	 */
	@Override
	protected TypeFactory getTypeFactory() {
		
		try
		{
			String fileName = getFile().getName().toUpperCase();
			String fileContent = readNonBlankLines(getFile());
			
			return TypeFactoryProvider.getInstance().
				getTypeFactory(fileName, fileContent);
		}
		catch (Exception e)
		{
			logger.error(e.getMessage(), e);
			return null;
		}
		
	}
	
	/**
	 * Left empty, because process passes the file to the scanner that resolveScanner returns.
	 */
	@Override
	public void read(Reader reader, TypeFactory typeFactory, String jobId) {
		
	}
	
	
	/**
	 * currentFile must be set before resolveScanner and getTypeFactory, since both read it through
	 * getFile. The file is read three times: twice in full to choose the handlers, then once by
	 * the scanner.
	 */
	public void process(File file)
	{		
		
		currentFile = file;
		
		logger.debug(StringDecoder.decode("")  + file);
		
		long t_start = System.currentTimeMillis();
		
		FileReader fileReader = null;
		
		try {
				
			fileReader = new FileReader(file);
			FilaScanner scanner = resolveScanner();
			
			if (scanner == null)
			{
				// With no scanner, the file is neither archived nor rejected, so the next tick
				// offers it again.
				return;
			}
			
			TypeFactory typeFactory = getTypeFactory();
			if (typeFactory == null)
			{
				logger.error(String.format(StringDecoder.decode(""), file.getName()));
				// Rejecting moves the file out of the watched directory, so it is not retried on
				// every tick.
				rejectToSource();
				return;
			}
			
			// The job id is a decoded prefix followed by the file's absolute path.
			scanner.read(fileReader, typeFactory, StringDecoder.decode("") + file.getAbsolutePath());
			
			// Closed before archiveFile copies and deletes the file; the second close in finally
			// has no further effect on a FileReader.
			fileReader.close();
			
			// Only reached when read returns without throwing; any exception leaves the file where
			// it was.
			archiveFile(file); 
			
		} catch (FileNotFoundException e) {
			logger.error(StringDecoder.decode(""), e);
			return;
		} catch (IOException e) {		
			logger.error(StringDecoder.decode(""), e);
			return;
		} catch (Exception e) {		
			logger.error(e.getMessage(), e);
			return;
		}
		finally
		{
			if (fileReader != null)
				try {
					fileReader.close();
				} catch (IOException e) {
					logger.error(StringDecoder.decode(""), e);
				}
				
			// Runs on every exit path, early returns included, and logs the elapsed milliseconds.
			logger.info(String.format(StringDecoder.decode(""), file, System.currentTimeMillis() - t_start));
		}
	};
	
		
	public FileFilaScanner (Fila fila)
	{
		super(fila);
		
		if (fila != null && fila.getDiretorio() != null)
		{
			directory = new File (fila.getDiretorio());
			// The assertion is checked only when the JVM runs with assertions enabled.
			assert (directory.isDirectory()) : StringDecoder.decode("");
		}
			
	}
	
	
	protected File getFile() {
		return currentFile;
	}
	
	@Override
	public void start()
	{
		logger.info(StringDecoder.decode("")  + 
				directory + StringDecoder.decode("") + getFila().getNome());
		
		timer = new Timer (getFila().getNome());
		
		
		// The first run comes after 5 s and later ones follow at a 5 s fixed delay on the single
		// timer thread, so ticks never overlap.
		timer.schedule(new ScannerTimer (getFileFilter()), 5000, 5000);
	};

	/**
	 * Public, so a subclass can replace which names get processed.
	 */
	public FilenameFilter getFileFilter() {
		return new XMLOrTextFilter();
	}
	
	@Override
	public void stop()
	{
		if (timer != null)
			timer.cancel();
		
		logger.info(StringDecoder.decode("")  + 
				directory + StringDecoder.decode("") + getFila().getNome());
	};
	
	/**
	 * Does nothing for remote-capture queues. Otherwise it copies the current file into a
	 * decoded-name subdirectory of the watched directory and deletes the original; an IOException
	 * is swallowed and the original is not deleted.
	 */
	@Override
	public void rejectToSource() {
		
		if (getFila() !=null && getFila().isCapturaRemota()) return;
		
		try {
			
			if (currentFile == null)
				return;
						
			if (!currentFile.exists())
				return;
				
			java.io.File errorDir = new java.io.File(this.directory, StringDecoder.decode(""));
			if (!errorDir.exists()) errorDir.mkdirs();
			
	     	java.io.FileInputStream fis = new java.io.FileInputStream(this.currentFile);
            FileChannel in = fis.getChannel();
                
            if (!errorDir.exists()) errorDir.mkdirs();
	            
            FileOutputStream fos = new java.io.FileOutputStream(new java.io.File(errorDir, currentFile.getName())); 
            FileChannel out = fos.getChannel();
             
            in.transferTo(0, in.size(), out);
             
            in.close();
            out.close();
            
            currentFile.delete();
	     	    
        }
		catch (IOException ioException){}
	}
	

	
	private static final Logger logger = Logger.getLogger(FileFilaScanner.class);
	
}
