/*
 * Polls a queue's directory every five seconds: it first unpacks any ZIP archives in place, then
 * hands each matching file that is both readable and writable to process, oldest modification
 * first. process stores the file in the shared file field, asks ScannerProvider for a scanner and
 * TypeFactoryProvider for a type factory, both chosen from the name and content. It then either
 * lets the scanner read the open file (NDD type) or stores the raw bytes as an entry, and deletes
 * the file once its reader was opened. rejectToSource uses the same field to move the current file
 * into a "rejeitado" subdirectory; start creates the timer and stop cancels it.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.QueueMessageType;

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
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * Rotina de monitoramento de arquivos do diretorio para fila de processamento. 
 */
public class FileFilaScanner extends FilaScanner {
   
   /**
    * File currently being handled; process and setFile assign it, and getTypeFactory, getScanner
    * and rejectToSource read it, so those give nothing useful before a file was assigned.
    */
   private File file;
   /**
    * Watched directory; left null when the queue or its directory is null, and a scan run on a
    * null directory ends in the Throwable handler of ScannerTimer.run.
    */
   private File dir;
   private static final Logger LOGGER = Logger.getLogger(FileFilaScanner.class);
   
   private Timer timer = null;
   
   public FileFilaScanner(Fila fila) {
      super(fila);
      if (fila != null && fila.getDiretorio() != null) {
         dir = new File(fila.getDiretorio());
         // Only evaluated when the JVM runs with assertions enabled; otherwise a path that is not
         // a directory is accepted here.
         assert dir.isDirectory() : "invalid path file";
      }
   }
   
   public void stop() {
      if (timer != null){
         // Cancelling prevents further runs; a run already executing is allowed to finish.
         timer.cancel();
      }
      LOGGER.info("Finalizando monitoramento do diretorio " + dir + " para fila " + getFila().getNome());
   }
   
   public void start() {
      if (getFila() == null) {
         LOGGER.warn("CONFIGURACAO INVALIDA! Verifique as propriedades QUEUE_MONITOR e INTEGRATION_FACTORY");
         // Thrown before any timer exists, so stop afterwards has nothing to cancel.
         throw new IllegalArgumentException();
      }
      LOGGER.info("Iniciando monitoramento do diretorio " + dir + " para fila " + getFila().getNome());
      

      // The timer thread is named after the queue and is not a daemon, so it keeps the JVM alive
      // until stop cancels it.
      timer = new Timer(getFila().getNome());
      // Fixed-delay scheduling: first run after 5000 ms, and each later run 5000 ms after the
      // previous one started executing, so slow runs push later ones back.
      timer.schedule(new ScannerTimer(getFileFilter()), 5 * 1000, 5 * 1000);
   }
   
   /**
    * Tarefa para efetuar o scanner continuo do diretorio procurando por arquivos.
    *
    */
   private class ScannerTimer extends TimerTask {

      /**
       * When null, every directory entry is listed, not only matching names.
       */
      private final FilenameFilter filter;
      
      public ScannerTimer(FilenameFilter filter) {
         this.filter = filter;
      }
      
      public void run() {
      
         try {
            
            // Archives are unpacked first so the files they contain are picked up in this same
            // pass.
            extractZipFiles(dir);
            
            // listFiles returns null when the path is not a readable directory or an I/O error
            // occurs.
            File [] files = filter == null? dir.listFiles(): dir.listFiles(filter); 

            if (files == null) {
               return;
            }
            
            //ordena os arquivos por data - modificacao mais antiga primeiro
            final List<File> fs = Arrays.asList(files);
            // Ascending by lastModified, e.g. files stamped 200 and 50 are handled 50 then 200;
            // Collections.sort is stable, so equal stamps keep listing order.
            Collections.sort(fs, new Comparator<File>() {
               public int compare(File arg0, File arg1) {
                  if (arg0.lastModified() > arg1.lastModified()) {
                     return 1;
                  }
                  else if (arg1.lastModified() > arg0.lastModified()) {
                     return -1;
                  }
                  else {
                     return 0;
                  }
               }
            });
            files = fs.toArray(new File[]{});
            
            if (files == null || files.length <= 0) {
               return;
            }
            
            int i = 0;
            long startTime = System.currentTimeMillis();
            for (File file: files) {
               assert file.exists();
               // Files lacking read or write permission are skipped and stay in place for a later
               // run.
               if (file.canRead() && file.canWrite()) {
                  process(file);
                  i++;
                  // After every ten processed files the average per file is logged, e.g. 2500 ms
                  // for ten files logs 250, then the counter and clock reset.
                  if (i % 10 == 0) {
                     LOGGER.debug("Tempo medio (ms) " + 
                        (System.currentTimeMillis() - startTime)/10);
                     startTime = System.currentTimeMillis();
                     i = 0;
                  }
               }
            }
            
         }
         catch (Throwable e) {
            // Errors and exceptions are logged rather than escaping, since a throwable leaving a
            // TimerTask ends its Timer.
            LOGGER.error(e.getMessage(), e);
         }
         
      }
      
   }
   
   /** 
    * Por definicao, le os arquivos TXT, XML ou RET cujo nome inicia com "ENV", "CAN", "INU", "IMP",
    * "CCE", "EVEN", "CONS" ou o nome do modulo ativo, ou termina com sufixos de envio/pedido conhecidos.
    * @return Um FilenameFilter para leitura desses arquivos.
    */
   public FilenameFilter getFileFilter() {
      return new XMLOrTextFilter();
   }

   /**
    * Names are upper-cased first, so matching ignores case; a name needs a .TXT, .XML or .RET
    * extension and one of the listed prefixes or suffixes, e.g. "env01.xml" passes while
    * "nota.xml" passes only if it starts with the active module name.
    */
   private static class XMLOrTextFilter implements FilenameFilter {
      
      public boolean accept(File dir, String name) {
         name = name.toUpperCase();

         if ((name.endsWith(".TXT") || name.endsWith(".XML") || name.endsWith(".RET")) && 
              (name.startsWith("ENV") || name.startsWith("CAN") || 
                    name.startsWith("INU") || name.startsWith("IMP") || 
                    name.startsWith("CCE") || name.startsWith("EVEN") || 
                    name.startsWith("CONS") ||
                    name.startsWith(Produto.getActiveProduct().
                          getModuleName().toUpperCase()) ||
               name.endsWith("ENVIO.TXT") || name.endsWith("-PED-CAN.TXT") || 
               name.endsWith("-PED-INU.TXT") || name.endsWith("PROCNFE.XML"))) {
            return true;
         }
         else {
            return false;
         }
      }
      
   }
   
   /**
    * Accepts names ending in .zip in any letter case.
    */
   private static class ZipFilter implements FilenameFilter {
      
      public boolean accept(File dir, String name) {
         name = name.toUpperCase();
         if (name.endsWith(".ZIP")) {
            return true;
         }
         else {
            return false;
         }
      }
      
   }

   public void process(File file) {
      // Must be set first because getScanner and getTypeFactory read the file through this field.
      this.file = file;

      LOGGER.debug("File " + file);

      long startTime = System.currentTimeMillis();
        
      FileReader fileReader = null;
      try {
         // Opening the reader succeeds only for an existing readable file, and that success is
         // what later triggers deletion in the finally block.
         fileReader = new FileReader(file);

         // getScanner reads the whole file; null (for instance a .RET file under the default
         // provider) returns early, yet the finally block still closes and deletes the file.
         FilaScanner scanner = getScanner();
         if (scanner == null) {
        	 return;
         }
         // Reads the file content a second time to pick the factory; null from any failure falls
         // through to the invalid-entry branch.
         TypeFactory typeFactory = this.getTypeFactory();
         QueueMessageType entryType = typeFactory == null ? QueueMessageType.MSG_TYPE_NOT_IDENTIFIED : 
        	 typeFactory.getEntryType();
         if (typeFactory == null) {
        	 LOGGER.error(String.format("Imposs\u00edvel determinar tipo de documento para %1s", file.getName()));
        	 // Unidentified files are still stored, as invalid entries carrying their raw bytes
        	 // and the not-identified type.
        	 AbstractDAOFactory.getFactory().getEntryDAO().createInvalidEntry(
        			 FileUtils.readFileToByteArray(file), scanner, 
        			 entryType, file.getName());
         }
         else { // atencao!!! NDD usa FileReader
        	 if (QueueMessageType.MSG_TYPE_NDD.equals(typeFactory.getEntryType())) {
        		 // For NDD the scanner consumes the reader opened above rather than the byte
        		 // array.
        		 scanner.read(fileReader, typeFactory, "Arquivo " + file.getAbsolutePath());
        	 }
        	 else {
                 AbstractDAOFactory.getFactory().getEntryDAO().createEntry(
                	 FileUtils.readFileToByteArray(file), scanner, entryType, file.getName());
        	 }
         }
      }
      catch (FileNotFoundException e) {
         LOGGER.error("Arquivo n\u00e3o localizado", e);
     } catch (IOException e) {   
         LOGGER.error("Erro na c\u00f3pia de arquivos", e);
     } catch (Exception e) {
    	 LOGGER.error(e.getMessage(), e);   
      } finally {         
         // The file is deleted whatever happened in processing, but only if the reader had been
         // opened; a file that could not be opened remains in the directory.
         if (fileReader != null) {
            try {
               fileReader.close();
               LOGGER.debug("Apagando arquivo processado: " + file.getAbsolutePath());
               FileUtils.forceDelete(file);
            } catch (IOException e) {
               LOGGER.error("Erro ao fechar reader de arquivo", e);
            }
         }
         LOGGER.info(String.format("File %1s received in %1s milliseconds", file, 
            System.currentTimeMillis()-startTime));
      }
   }
   
   /**
    * Does nothing here; file content reaches storage through process instead.
    */
   public void read(Reader reader, TypeFactory typeFactory, String observacao) {
   }
   
   public void rejectToSource() {
      // Remote-capture queues leave the file where it is.
      if (getFila() != null && getFila().isCapturaRemota()) {
         return;
      }
      
      try {
         if (file == null) {
            return;
         }
         if (!file.exists()) {
            return;
         }
         // Rejected files go to a subdirectory, which the non-recursive listing and name filter do
         // not pick up again.
         File destDir = new File(dir, "rejeitado");
         if (!destDir.exists()) {
            destDir.mkdirs();
         }
         FileChannel sourceChannel = new FileInputStream(file).getChannel();
         if (!destDir.exists()) {
        	 destDir.mkdirs();
         }
         FileChannel destinationChannel = 
            new FileOutputStream(new File(destDir, file.getName())).getChannel();
     
         // Copies the whole file in one transfer, then removes the original so it is not scanned
         // again.
         sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
         
         sourceChannel.close();
         destinationChannel.close();
         file.delete();
      } catch (IOException e) {
      }
   }   

   /**
    * Retorna um TypeFactory de acordo com o arquivo selecionado.
    * Fabrica de EntradaDocumentoTypeFactory, DocumentoTypeFactory, CancelamentoTypeFactory
    * ou InutilizacaoTypeFactory. 
    */
   protected TypeFactory getTypeFactory() {
      try {
          String name = this.getFile().getName().toUpperCase();
          String content = getContent(getFile());
          // Any failure while reading the name or content is logged and yields null.
          return TypeFactoryProvider.getInstance().getTypeFactory(name, content);
      }
      catch (Exception e) {
          LOGGER.error(e.getMessage(), e);
      }
      return null;
   }
   
   /**
    * Busca scanner adequado ao padrao do arquivo.
    * @return FilaScanner
    */
   private FilaScanner getScanner() {
      try {
          String name = this.getFile().getName().toUpperCase();
          String content = getContent(getFile());
          FilaScanner scanner = ScannerProvider.getInstance().getScanner(name, content, getFila());
          // The chosen scanner gets the same file, so its own getFile and rejectToSource act on
          // it.
          if (scanner instanceof FileFilaScanner) {
        	  ((FileFilaScanner) scanner).setFile(this.getFile());
          }
          return scanner;
      }
      catch (Exception e) {
          LOGGER.error(e.getMessage(), e);
      }
      return null;
   }

   protected File getFile() {
      return file;
   }

   protected void setFile(File file) {
      this.file = file;
   }
   
	/**
	 * Whitespace-only lines are dropped and every other line ends with CRLF, e.g. "A\n\n  \nB"
	 * becomes "A\r\nB\r\n".
	 */
	private String getContent(File file)
			throws Exception {
		BufferedReader br = new BufferedReader(new FileReader(file));
		String line = br.readLine();
		StringBuffer buffer = new StringBuffer();
		while (line != null) {
			if (line.trim().isEmpty()) {
				line = br.readLine();
				continue;
			}
			buffer.append(line + "\r\n");
			line = br.readLine();
		}
		br.close();
		return buffer.toString();
	}
	
	public void extractZipFiles(File dir) {
	   // Each archive is extracted next to itself and then deleted.
	   File[] files = dir.listFiles(new ZipFilter());
	   if (files == null || files.length <= 0) {
		   return;
	   }
		try {
		   int i = 0;
		   long startTime = System.currentTimeMillis();
		   for (File file : files) {
			   assert file.exists();
			   if (file.canRead() && file.canWrite()) {
				   byte[] buf = new byte[1024];
				   ZipInputStream zipInputStream = null;
				   ZipEntry zipEntry = null;
				   zipInputStream = new ZipInputStream(new FileInputStream(file));
				   zipEntry = zipInputStream.getNextEntry();
				   while (zipEntry != null) {
					   String entryName = zipEntry.getName();
					   LOGGER.info("Extraindo arquivo do ZIP: "+entryName);
					   File newFile = new File(entryName);
					   String directory = newFile.getParent();
					   if (directory == null) {
						   // new File(entryName) is relative to the process working directory;
						   // when such a parentless name is an existing directory there, the loop
						   // stops and this archive's remaining entries are not extracted.
						   if (newFile.isDirectory()) {
							   break;
						   }
					   }
					   // ignora entradas que apontariam para fora do diretorio do ZIP
					   String baseDir = new File(file.getParent()).getCanonicalPath() + File.separator;
					   // E.g. an entry named "../x.txt" resolves outside the archive's directory
					   // and is skipped.
					   if (!new File(file.getParent(), entryName).getCanonicalPath().startsWith(baseDir)) {
						   LOGGER.warn("Entrada de ZIP ignorada: " + entryName);
						   zipInputStream.closeEntry();
						   zipEntry = zipInputStream.getNextEntry();
						   continue;
					   }
					   FileOutputStream fileOutputStream = 
						   new FileOutputStream(file.getParent() + "/" + entryName);
					   int n;
					   // read returns -1 at the end of the current entry, so each copy stops at
					   // its entry's boundary.
					   while ((n = zipInputStream.read(buf, 0, 1024)) > -1) {
						   fileOutputStream.write(buf, 0, n);
					   }
					   fileOutputStream.close();
					   zipInputStream.closeEntry();
					   zipEntry = zipInputStream.getNextEntry();
				    }
				    zipInputStream.close();
				    // Deleting the archive after all entries keeps the next run from extracting it
				    // again.
				    FileUtils.forceDelete(file);
				    i++;
				    if (i % 10 == 0) {
					   LOGGER.debug("Tempo medio (ms) " + 
					      (System.currentTimeMillis() - startTime) / 10);
					   startTime = System.currentTimeMillis();
					   i = 0;
				     }
			      }
		       }
		 }
		 catch (ZipException e) {
			 // An exception abandons the remaining archives of this pass; the archive in progress
			 // was not deleted, so it is extracted again on the next run.
			 LOGGER.error(e, e.getCause());
		 }
		 catch (IOException e) {
			 LOGGER.error(e, e.getCause());
		  }
	}

}
