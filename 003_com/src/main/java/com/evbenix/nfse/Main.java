/*
 * Entry point of the NFS-e application. main sets the default locale and hands its arguments to
 * start. start installs NFS-e implementations into the static registries of the shared sped
 * framework: validation, printing, DAOs, import, export, web service, service locator, input
 * types, call proxy, printer, type factories and scanner. It then runs the framework's own start.
 * All of them are set before super.start, so the framework finds the NFS-e version of each when it
 * begins. The web service factory is the only one chosen at run time, by a class name taken from
 * configuration.
 */
package com.evbenix.nfse;

import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.input.text.typefactory.NFSeTypeFactoryProvider;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.fila.NFSeScannerProvider;
import com.evbenix.nfse.util.migracaobase.AbstractExportadorNFSeFactory;
import com.evbenix.nfse.util.migracaobase.AbstractImportadorNFSeFactory;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.nfse.webservice.util.ServiceLocatorCodMun;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.impressao.DocumentPrinter;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.ScannerProvider;
import com.evbenix.sped.util.migracaobase.AbstractExportadorFactory;
import com.evbenix.sped.util.migracaobase.AbstractImportadorFactory;
import com.evbenix.sped.validation.AbstractValidatorFactory;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.util.CallFactory;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.util.Locale;

import unnamed.StringDecoder;

public final class Main
extends com.evbenix.sped.Main<NFSe> {
	public static void main(String[] args) {
		System.out.println(StringDecoder.decode(""));
    	
		// Built from two decoded codes and set before anything else, so the whole run formats with
		// this locale.
		Locale.setDefault(new Locale(StringDecoder.decode(""), StringDecoder.decode("")));
    	
    	for (String i : args) {
    		if(StringDecoder.decode("").equals(i)){
    		}
    	}
    	Main main = new Main();
    	main.start(args);
    }

	/**
	 * classLoaderURLsDinamicas are the raw command-line arguments from main, passed on to the
	 * framework unchanged.
	 */
	@Override
	public void start(String[] classLoaderURLsDinamicas) {
		// Configuração do Provedor de Validação
		AbstractValidatorFactory.setFactory(new NFSeValidatorFactory());
		
		// Configuração do módulo de impressão
		DocumentPrint.setClass(NFSeDocumentPrint.class);
		
		// Configuração DAO's
		Produto.setActiveProduct(Produto.NFSe);
		// Depends on the previous line, because the document type is applied to whatever
		// getActiveProduct now returns.
		Produto.getActiveProduct().setDocumentType(EnNFSeDocumentType.ALL);
		// AbstractNFSeDAOFactory.getNFSeFactory later casts whatever factory is registered here to
		// NFSeDAOFactory.
		AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
		
		// Importação
		AbstractImportadorFactory.setInstance(new AbstractImportadorNFSeFactory());

		// Exportação
		AbstractExportadorFactory.setInstance(new AbstractExportadorNFSeFactory());
		
		// Configuração do módulo de webservice.
		String classeWsFactory = Main
				.getProperty(StringDecoder.decode(""));
		// The class named by the configured property must be an AbstractWsFactory with an
		// accessible no-argument constructor. Any reflective failure is rethrown unchecked, which
		// stops start before super.start runs.
		try {
			AbstractWsFactory.setFactory((AbstractWsFactory) Class.forName(
					classeWsFactory).newInstance());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		// Configuração do localizador de serviço.
			ServiceLocator.setInstance(new ServiceLocatorCodMun());
		
		// Configuração do módulo de input.
		AbstractTypeFactory.setFactory(new NFSeModuleTypeFactory());
		
		// Configuração do call factory (proxy).
		CallFactory.setInstance(new NFSeCallFactoryProxy());
		
		// Configuração do printer.
		DocumentPrinter.setInstance(new NFSeDocumentPrinter());

		TypeFactoryProvider.setInstance(new NFSeTypeFactoryProvider());
		
		// Configure the scanner provider.
		ScannerProvider.setInstance(new NFSeScannerProvider());
		
		// Executa o sistema.
		super.start(classLoaderURLsDinamicas);
	}
}
