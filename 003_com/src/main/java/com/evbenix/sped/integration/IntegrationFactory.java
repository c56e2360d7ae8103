/*
 * Builds a file name for each kind of return content and delivers it, either as a file in the
 * emitter's return directory or, when the queue is flagged remote, as a ReturnSpool entry.
 * getFactory creates one shared instance of the subclass named by a property, and subclasses only
 * choose which FilaScanner reads a queue. The same call sets timestampNames, which switches most
 * methods to an alternate naming scheme, so it must run before any send method for that setting to
 * count. The two NFSe methods first offer the content to a per-queue directory and stop there when
 * one is configured.
 */
package com.evbenix.sped.integration;

import com.evbenix.sped.Main;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.ReturnSpool;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public abstract class IntegrationFactory {
	private static final Logger logger = Logger.getLogger(IntegrationFactory.class);
	
	/**
	 * This is created lazily by getFactory and then reused. It stays null after a failed creation,
	 * so the next call tries again.
	 */
	private static IntegrationFactory factory;
	
	/**
	 * This class is used when no factory-class property is set; getFactory creates it
	 * reflectively, so it needs an accessible no-argument constructor.
	 */
	private static final Class<? extends IntegrationFactory> defaultFactoryClass = TextFileIntegrationFactory.class;
	
	public static String EXTENSAO_TEXTO = "txt";
	
	/**
	 * SimpleDateFormat is not thread-safe, so every timestamp-mode branch below holds the lock on
	 * this object.
	 */
	private static final DateFormat timestampFormat;
	/**
	 * This is assigned only inside getFactory; until that first call every method builds its
	 * non-timestamp name.
	 */
	private static boolean timestampNames = false;
	
	public static String EXTENSAO_XML = "xml";
	
	/**
	 * FastDateFormat is thread-safe, which is why the NDD methods format with it without taking a
	 * lock.
	 */
	private static final FastDateFormat dateFormat;
	
	
	static {
		// Both patterns come from decoded literals and are built once, when the class loads.
		dateFormat = FastDateFormat.getInstance(StringDecoder.decode(""));
		timestampFormat = new SimpleDateFormat(StringDecoder.decode(""));
	}
	
	
	public void sendCancelamentoReturnNFSe(String conteudoRetorno,ParametroEmitente parametroEmitente,String chave,String numero,String codigoResposta,String motivo,Fila fila){
			
		logger.debug(StringDecoder.decode("")+conteudoRetorno);
		logger.debug(StringDecoder.decode("")+parametroEmitente);

		logger.debug(StringDecoder.decode("")+chave);
		logger.debug(StringDecoder.decode("")+numero);
		logger.debug(StringDecoder.decode("")+codigoResposta);
		logger.debug(StringDecoder.decode("")+motivo);
		logger.debug(StringDecoder.decode("")+fila);

		
		
		// A null key becomes a decoded default so the prefix test below cannot throw; a present
		// key is lower-cased so that test matches regardless of case.
		chave = chave!=null ? chave.toLowerCase() : StringDecoder.decode("");
		
		// The name carries the lower-cased module name exactly once. For module "abc", the key
		// "abc123" stays as is and the key "123" becomes "abc123"; motivo follows after a decoded
		// separator.
		String nomeArquivo = new StringBuilder(StringDecoder.decode(""))
		.append(chave.startsWith(Produto.getActiveProduct().getModuleName().toLowerCase()) ? chave : Produto.getActiveProduct().getModuleName().toLowerCase()+chave)
		.append(StringDecoder.decode(""))
		.append(motivo).toString();
		
		
		// In timestamp mode the name is rebuilt from numero, codigoResposta and motivo instead of
		// the key.
		if(timestampNames){
			synchronized(timestampFormat){
				nomeArquivo = new StringBuilder(StringDecoder.decode(""))
					.append(numero)
					.append(StringDecoder.decode(""))
					.append(codigoResposta)
					.append(StringDecoder.decode(""))
					.append(motivo).toString();
			}
		}
		
		// When a per-queue directory is configured, it receives the content and this returns
		// false, so neither the emitter directory nor the spool sees it. getBaseDir is reached
		// only on the true path, so an emitter without a return directory does not fail for such
		// queues.
		if(saveToConfiguredDir(conteudoRetorno,nomeArquivo,fila)){
		
			//diretorio de retorno
			File dir = FileUtil.getBaseDir(parametroEmitente);
			logger.debug(StringDecoder.decode("")+dir);
			if(!dir.exists()){
				dir.mkdirs();			
			}
			
			//cria o arquivo
			logger.debug(StringDecoder.decode("")+nomeArquivo);
			
			// A remote queue gets a spool entry carrying the key, content and name, and no local
			// file is written.
			if(fila.isRetornoRemoto()){
				ReturnSpool.Retorno retorno = new ReturnSpool.Retorno();
				retorno.setChave(chave);
				retorno.setConteudo(conteudoRetorno);
				retorno.setFileName(nomeArquivo);
				logger.debug(StringDecoder.decode(""));
				ReturnSpool.getInstance().add(fila, retorno);
				logger.debug(StringDecoder.decode(""));
			}else{
				logger.debug(StringDecoder.decode(""));
				FileUtil.createFile(conteudoRetorno,new File(dir,nomeArquivo));			
				logger.debug(StringDecoder.decode(""));
			}
		}//endif
	}
	
	/**
	 * Each subclass returns the scanner that reads the given queue; none of the send methods in
	 * this class call it.
	 */
	public abstract FilaScanner createFilaScanner(Fila fila);
	public void sendInutilizacaoReturn(String conteudoRetorno,ParametroEmitente parametroEmitente,String ano,long serie,long numeroInicial,String motivo,Fila fila){
		// getBaseDir throws when the emitter has no return directory, before any name is built.
		File dir = FileUtil.getBaseDir(parametroEmitente);
		if(!dir.exists()){
			dir.mkdirs();			
		}
		
		// The parts are joined with decoded separators; a null motivo is appended as the text
		// "null".
		String nomeArquivo = new StringBuilder(StringDecoder.decode(""))
				.append(ano)
				.append(StringDecoder.decode(""))
				.append(serie)
				.append(StringDecoder.decode(""))
				.append(numeroInicial)
				.append(StringDecoder.decode(""))
				.append(motivo)
				.toString();
		
		// Timestamp mode replaces the numeric parts with the current time. Two calls in the same
		// formatted instant therefore yield the same name, and the later local write replaces the
		// earlier file.
		if(timestampNames){
			synchronized(timestampFormat){
				nomeArquivo = new StringBuilder(StringDecoder.decode(""))
					.append(timestampFormat.format(new Date()))
					.append(StringDecoder.decode(""))
					.append(motivo)
					.toString();
			}
		}
		
		// Unlike the key-based methods, the spool entry built here has no key set.
		if(fila.isRetornoRemoto()){
			ReturnSpool.Retorno retorno = new ReturnSpool.Retorno();
			retorno.setConteudo(conteudoRetorno);
			retorno.setFileName(nomeArquivo);			
			ReturnSpool.getInstance().add(fila, retorno);
		}else{
			FileUtil.createFile(conteudoRetorno,new File(dir,nomeArquivo));
		}
	}
	
	public void sendDocumentoReturn(String conteudoRetorno,ParametroEmitente parametroEmitente,String chave,String extensao,Fila fila){
		File dir = FileUtil.getBaseDir(parametroEmitente);
		if(!dir.exists()){
			dir.mkdirs();			
		}
		
		// A null key becomes a decoded default so the name can still be built; otherwise the key
		// is lower-cased.
		chave = chave!=null ? chave.toLowerCase() : StringDecoder.decode("");
		
		String nomeArquivo = new StringBuilder(StringDecoder.decode(""))
			.append(chave)
			.append(StringDecoder.decode(""))
			.append(extensao).toString();
		
		// The timestamp name keeps only the extension from the original parts.
		if(timestampNames){
			synchronized(timestampFormat){
				nomeArquivo = new StringBuilder(StringDecoder.decode(""))
					.append(timestampFormat.format(new Date()))
					.append(StringDecoder.decode(""))
					.append(extensao).toString();
			}
		}
		
		// The spool entry uses the lower-cased key, the same value that went into the local name.
		if(fila.isRetornoRemoto()){
			ReturnSpool.Retorno retorno = new ReturnSpool.Retorno();
			retorno.setChave(chave);
			retorno.setConteudo(conteudoRetorno);
			retorno.setFileName(nomeArquivo);
			ReturnSpool.getInstance().add(fila, retorno);
		}else{
			FileUtil.createFile(conteudoRetorno,new File(dir,nomeArquivo));
		}	
	}
	
	// Grava o retorno no diretorio configurado para a fila, se houver;
	// retorna true quando o retorno ainda deve seguir o destino padrao.
	private boolean saveToConfiguredDir(String conteudoRetorno,String nomeArquivo,Fila fila){
		// The property name is a decoded prefix followed by the queue code, so each queue can
		// point to its own directory. A missing or blank value keeps the default route.
		String dirName = Main.getProperty(StringDecoder.decode("")+fila.getCodigo());
		if(dirName!=null&&!dirName.trim().isEmpty()){
			File extraBaseDir = new File(dirName);
			logger.debug(StringDecoder.decode("")+extraBaseDir);
			if(!extraBaseDir.exists())extraBaseDir.mkdirs();
			
			logger.debug(StringDecoder.decode(""));
			// The untrimmed property value is used as the parent directory, even though only its
			// trimmed form was tested for blankness.
			FileUtil.createFile(conteudoRetorno,new File(dirName,nomeArquivo));			
			logger.debug(StringDecoder.decode(""));
			return false;
		}
		return true;
	}
	
	public void sendInutilizacaoReturnNDD(String chave,String conteudoRetorno,ParametroEmitente parametroEmitente,String ano,long serie,long numeroInicial,String extensao,Fila fila){
		File dir = FileUtil.getBaseDir(parametroEmitente);
		if(!dir.exists()){
			dir.mkdirs();			
		}
		
		String chaveAcesso = chave;
		// chave must be non-null here, or toLowerCase throws NullPointerException.
		if(chave.toLowerCase().startsWith(StringDecoder.decode(""))){
			chaveAcesso = chave.substring(2);
		}
		// This test runs after the first one and on the original chave, so when both match, this
		// three-character cut replaces the two-character one.
		if(chave.toLowerCase().startsWith(Produto.getActiveProduct().getModuleName().toLowerCase())){
			chaveAcesso = chave.substring(3);
		}
		
		// The name has no leading literal: the stripped key in lower case, then the current date
		// from dateFormat, then the extension. timestampNames is not consulted.
		String nomeArquivo = new StringBuilder()
			.append(chaveAcesso.toLowerCase())
			.append(StringDecoder.decode(""))
			.append(dateFormat.format(new Date()))
			.append(StringDecoder.decode(""))
			.append(extensao).toString();
		
		if(fila.isRetornoRemoto()){
			ReturnSpool.Retorno retorno = new ReturnSpool.Retorno();
			// The spool entry keeps the original, unstripped key; only the file name uses the
			// stripped one.
			retorno.setChave(chave);
			retorno.setConteudo(conteudoRetorno);
			retorno.setFileName(nomeArquivo);
			ReturnSpool.getInstance().add(fila, retorno);
		}else{
			FileUtil.createFile(conteudoRetorno,new File(dir,nomeArquivo));
		}
	}
	
	public void sendDocumentoReturnNFSe(String conteudoRetorno,ParametroEmitente parametroEmitente,String tipoDocumentoFiscal,String numero,String chave,String extensao,Fila fila){
					
		// A null key is replaced by a decoded default, and a present key is lower-cased before it
		// is used in the name.
		chave = chave!=null ? chave.toLowerCase() : StringDecoder.decode("");
		
		String nomeArquivo = new StringBuilder(StringDecoder.decode(""))
			.append(chave)
			.append(StringDecoder.decode(""))
			.append(extensao).toString();
		
		// Timestamp mode names the file by numero and tipoDocumentoFiscal rather than by the time.
		if(timestampNames){
			synchronized(timestampFormat){
				nomeArquivo = new StringBuilder(StringDecoder.decode(""))
					.append(numero)
					.append(StringDecoder.decode(""))
					.append(tipoDocumentoFiscal)
					.append(StringDecoder.decode(""))
					.append(extensao).toString();
			}
		}
		
		// The emitter directory is resolved only after the per-queue check, so queues with their
		// own directory never require the emitter's return directory.
		if(saveToConfiguredDir(conteudoRetorno,nomeArquivo,fila)){
		
			File dir = FileUtil.getBaseDir(parametroEmitente);
			if(!dir.exists()){
				dir.mkdirs();			
			}
			
			if(fila.isRetornoRemoto()){
				ReturnSpool.Retorno retorno = new ReturnSpool.Retorno();
				retorno.setChave(chave);
				retorno.setConteudo(conteudoRetorno);
				retorno.setFileName(nomeArquivo);
				ReturnSpool.getInstance().add(fila, retorno);
			}else{
				FileUtil.createFile(conteudoRetorno,new File(dir,nomeArquivo));
			}	
		}//endIf
		
	}
	
	/**
	 * This always writes a local file. No queue is passed, so neither the spool nor timestampNames
	 * applies, and chave must be non-null.
	 */
	public void sendDocumentoReturnNDD(String conteudoRetorno,ParametroEmitente parametroEmitente,String chave,String extensao){
		File dir = FileUtil.getBaseDir(parametroEmitente);
		
		if(!dir.exists()){
			dir.mkdirs();			
		}
		
		// One Date is captured and used for the single formatted part of the name.
		Date date = new Date();
		
		String chaveAcesso = chave;
		if(chave.toLowerCase().startsWith(StringDecoder.decode(""))){
			chaveAcesso = chave.substring(2);
		}
		if(chave.toLowerCase().startsWith(Produto.getActiveProduct().getModuleName().toLowerCase())){
			chaveAcesso = chave.substring(3);
		}
		
		// The stripping rules match sendInutilizacaoReturnNDD: a three-character cut for the
		// module prefix overrides the two-character one.
		FileUtil.createFile(conteudoRetorno,new File(dir, new StringBuilder()
			.append(chaveAcesso.toLowerCase())			
			.append(StringDecoder.decode(""))
			.append(dateFormat.format(date))
			.append(StringDecoder.decode(""))
			.append(extensao).toString()));		
	}
	
	public void sendCancelamentoReturn(String conteudoRetorno,ParametroEmitente parametroEmitente,String chave,String extensao,Fila fila){
		File dir = FileUtil.getBaseDir(parametroEmitente);
		if(!dir.exists()){
			dir.mkdirs();			
		}
		
		chave = chave!=null ? chave.toLowerCase() : StringDecoder.decode("");
		
		// The module-name prefix is applied exactly as in sendCancelamentoReturnNFSe, so the key
		// never gets it twice.
		String nomeArquivo = new StringBuilder(StringDecoder.decode(""))
			.append(chave.startsWith(Produto.getActiveProduct().getModuleName().toLowerCase()) ? chave : Produto.getActiveProduct().getModuleName().toLowerCase()+chave)
			.append(StringDecoder.decode(""))
			.append(extensao).toString();
		
		// The timestamp name drops the key and keeps only the time and the extension.
		if(timestampNames){
			synchronized(timestampFormat){
				nomeArquivo = new StringBuilder(StringDecoder.decode(""))
					.append(timestampFormat.format(new Date()))
					.append(StringDecoder.decode(""))
					.append(extensao).toString();
			}
		}
		
		// Remote queues get the key in the spool entry, and the file name in the entry is the one
		// chosen above.
		if(fila.isRetornoRemoto()){
			ReturnSpool.Retorno retorno = new ReturnSpool.Retorno();
			retorno.setChave(chave);
			retorno.setConteudo(conteudoRetorno);
			retorno.setFileName(nomeArquivo);
			ReturnSpool.getInstance().add(fila, retorno);
		}else{
			FileUtil.createFile(conteudoRetorno,new File(dir,nomeArquivo));
		}	
	}
			
	
	public static IntegrationFactory getFactory(){
		
		// Only the first successful call reads configuration; later calls return the cached
		// instance without rereading properties.
		if(factory==null){
			String prop = Main.getProperty(StringDecoder.decode(""));
			if(prop!=null){
				// Timestamp names turn on only when the value equals the decoded literal, ignoring
				// case. An absent property leaves the flag as it was.
				timestampNames = prop.equalsIgnoreCase(StringDecoder.decode(""));
			}
			
			Class<?> factoryClass = null;
			prop = Main.getProperty(StringDecoder.decode(""));
			// Without the property, the default factory class is used.
			if(prop==null){
				factoryClass = defaultFactoryClass;				
			}else{
				try {
					// The class must be loadable by name; a missing class is rethrown unchecked
					// and factory stays null.
					factoryClass = Class.forName(prop);
				} catch (ClassNotFoundException e) {
					throw new RuntimeException(StringDecoder.decode(""),e);
				}
			}
			try {
				// Reflective creation needs an accessible no-argument constructor. A class that
				// does not extend IntegrationFactory fails on the cast with an uncaught
				// ClassCastException.
				factory = (IntegrationFactory) factoryClass.newInstance();
			} catch (InstantiationException e) {
				throw new RuntimeException(StringDecoder.decode(""),e);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(StringDecoder.decode(""),e);
			}
		}
		return factory;
	}
	
	public  void sendConscadReturn(String conteudoRetorno,ParametroEmitente parametroEmitente,String documento,String uf){		
		// The result is always written locally; no queue is passed, so the spool is never used.
		File dir = FileUtil.getBaseDir(parametroEmitente);
		if(!dir.exists()){
			dir.mkdirs();			
		}
		
		String nomeArquivo;
		// Timestamp names put the time before documento, and uf is ignored.
		if(timestampNames){
			synchronized(timestampFormat){
				nomeArquivo = new StringBuilder(StringDecoder.decode(""))
					.append(timestampFormat.format(new Date()))
					.append(StringDecoder.decode(""))
					.append(documento)
					.toString();
			}
		} else {
			// Otherwise the name starts from a decoded literal and adds uf only when it is
			// non-null and differs from a decoded value. A decoded separator and documento come
			// next; a null documento is appended as "null".
			nomeArquivo = StringDecoder.decode("");
			if(uf!=null&&!uf.equals(StringDecoder.decode(""))){
				nomeArquivo += uf; 
			}
			nomeArquivo += StringDecoder.decode("")+documento;
		}
		FileUtil.createFile(conteudoRetorno,new File(dir,nomeArquivo));
	}
	
	public  void sendEventoReturn(String conteudoRetorno,ParametroEmitente parametroEmitente,String chave,String extensao,Fila fila){
		File dir = FileUtil.getBaseDir(parametroEmitente);
		if(!dir.exists()){
			dir.mkdirs();			
		}
		
		// A null key becomes a decoded default so the name can still be built; otherwise the key
		// is lower-cased.
		chave = chave!=null ? chave.toLowerCase() : StringDecoder.decode("");
		
		String nomeArquivo = new StringBuilder(StringDecoder.decode(""))
			.append(chave)
			.append(StringDecoder.decode(""))
			.append(extensao).toString();
		
		// The timestamp name drops the key, so events for different keys can share a name within
		// one formatted instant.
		if(timestampNames){
			synchronized(timestampFormat){
				nomeArquivo = new StringBuilder(StringDecoder.decode(""))
					.append(timestampFormat.format(new Date()))
					.append(StringDecoder.decode(""))
					.append(extensao).toString();
			}
		}
		
		// Remote queues get the lower-cased key in the spool entry.
		if(fila.isRetornoRemoto()){
			ReturnSpool.Retorno retorno = new ReturnSpool.Retorno();
			retorno.setChave(chave);
			retorno.setConteudo(conteudoRetorno);
			retorno.setFileName(nomeArquivo);
			ReturnSpool.getInstance().add(fila, retorno);
		}else{
			FileUtil.createFile(conteudoRetorno,new File(dir,nomeArquivo));
		}
	}		
	
	
	public  void sendCancelamentoEntrada(String conteudo,ParametroEmitenteEntrada parametro,String chave,String extensao){
		// The directory comes from the incoming-document parameter and throws when it is unset.
		// This method writes only local files, never spool entries.
		File dir = FileUtil.getBaseDirEntrada(parametro);
		if(!dir.exists()){
			dir.mkdirs();			
		}
		
		chave = chave!=null ? chave.toLowerCase() : StringDecoder.decode("");
		
		String nomeArquivo = new StringBuilder(StringDecoder.decode(""))
			.append(chave)
			.append(StringDecoder.decode(""))
			.append(extensao).toString();
		
		// The timestamp name drops the key and keeps only the time and the extension.
		if(timestampNames){
			synchronized(timestampFormat){
				nomeArquivo = new StringBuilder(StringDecoder.decode(""))
					.append(timestampFormat.format(new Date()))
					.append(StringDecoder.decode(""))
					.append(extensao).toString();
			}
		}
		
		FileUtil.createFile(conteudo,new File(dir,nomeArquivo));
	}			
	

	public  void sendEntrada(String conteudo,ParametroEmitenteEntrada parametro,String chave,String extensao){
		File dir = FileUtil.getBaseDirEntrada(parametro);
		if(!dir.exists()){
			dir.mkdirs();			
		}
		
		chave = chave!=null ? chave.toLowerCase() : StringDecoder.decode("");
		
		// contains checks for a literal substring, while replaceAll reads its first argument as a
		// regular expression and replaces every match in the key.
		if(chave.contains(StringDecoder.decode("")))
			chave = chave.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
				
		String nomeArquivo = new StringBuilder(StringDecoder.decode(""))
			.append(chave)
			.append(StringDecoder.decode(""))
			.append(extensao).toString();
		
		// Timestamp mode discards the cleaned key along with the rest of the name.
		if(timestampNames){
			synchronized(timestampFormat){
				nomeArquivo = new StringBuilder(StringDecoder.decode(""))
					.append(timestampFormat.format(new Date()))
					.append(StringDecoder.decode(""))
					.append(extensao).toString();
			}
		}
		
		FileUtil.createFile(conteudo,new File(dir,nomeArquivo));
	}		
	
	public void sendCancelamentoReturnNDD(String conteudoRetorno,ParametroEmitente parametroEmitente,String chave,String extensao,Fila fila){
		
		File dir = FileUtil.getBaseDir(parametroEmitente);
		
		if(!dir.exists()){
			dir.mkdirs();			
		}
		
		// Unlike the other NDD methods, a null key is replaced with a decoded default before the
		// prefix tests, so it cannot throw here.
		chave = chave==null ? StringDecoder.decode("") : chave;
		
		Date date = new Date();
		
		String chaveAcesso = chave;
		if(chave.toLowerCase().startsWith(StringDecoder.decode(""))){
			chaveAcesso = chave.substring(2);
		}
		// When the module prefix matches, this three-character cut overrides the two-character cut
		// above, because both tests read the original key.
		if(chave.toLowerCase().startsWith(Produto.getActiveProduct().getModuleName().toLowerCase())){
			chaveAcesso = chave.substring(3);
		}
		
		String nomeArquivo = new StringBuilder()
			.append(chaveAcesso.toLowerCase())			
			.append(StringDecoder.decode(""))
			.append(dateFormat.format(date))
			.append(StringDecoder.decode(""))
			.append(extensao).toString();
		
		// The spool entry carries the unstripped key, including any case it arrived with.
		if(fila.isRetornoRemoto()){
			ReturnSpool.Retorno retorno = new ReturnSpool.Retorno();
			retorno.setChave(chave);
			retorno.setConteudo(conteudoRetorno);
			retorno.setFileName(nomeArquivo);
			ReturnSpool.getInstance().add(fila, retorno);
		}else{
			FileUtil.createFile(conteudoRetorno,new File(dir,nomeArquivo));
		}
	}

}
