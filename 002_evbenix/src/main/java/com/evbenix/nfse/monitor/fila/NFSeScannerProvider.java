/*
 * Builds, once per class load, an ordered cache of scanner finders by loading a fixed list of
 * command classes through reflection and instantiating each concrete one. getScanner asks each
 * cached finder in turn for a FilaScanner for a given file name, content and queue, and returns
 * the first non-null answer. If no finder answers, it defers to the default provider. The cache is
 * static and shared by every instance: the static block fills it and getScanner only reads it.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.ScannerProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class NFSeScannerProvider extends ScannerProvider.DefaultScannerProvider {
	private static final Logger LOGGER = Logger.getLogger(NFSeScannerProvider.class);
	/**
	 * Finders are kept in the order their classes are listed, and the first one that recognises a
	 * file wins, so list order sets priority between layouts that could both match.
	 */
	private static List<ScannerFinder> classes;

	static {
		classes = new ArrayList<ScannerFinder>();
		try {
			List<Class<?>> commands = new ArrayList<Class<?>>(0);
			try {
				// The NDD command is optional: if its class can't be loaded, the failure is only
				// logged at debug level and loading goes on without it.
				commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.NDDCommand"));
			} catch(Exception e) {
				LOGGER.debug("Layout NDD não encontrado no sistema!");
			}

			// Every remaining class is required. A ClassNotFoundException here jumps to the outer
			// catch before the loop below runs, so no finder is cached and getScanner then always
			// falls back to the parent provider.
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.PrefeituraModernaCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.GovDigitalCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.NF_EletronicaCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.SigIssCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.IsIssCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.GovernaCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.ConsistCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.JoinvilleCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.BarueriCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.AbrasfCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.FiorilliCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.SilTecnologiaCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.GLCCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.IndaiatubaCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.ECaucaiaCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.ActconCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.PPublicoCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.GeisWebCommand"));
			commands.add(Class.forName("com.evbenix.nfse.input.text.cancelamento.command.LayoutCancelamentoNFSeCommand"));
			commands.add(Class.forName("com.evbenix.nfse.floripa.commands.NFSeFloripaCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.PresconCommand"));
			commands.add(Class.forName("br.com.g2ka.layout.unico.command.LayoutUnicoCommand"));
			commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.SaoLuisCommand"));

			// carga
			for (Class<?> command : commands) {
				// Interfaces can't be instantiated and are skipped. An instantiation failure stops
				// the loop and keeps only the finders added before it.
				if (!command.isInterface()) {
					((List) classes).add(command.newInstance());
					LOGGER.debug("Carregando classe: " + command.getName() + " para o cache de commands de busca de scanners");
				}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

	}

	@Override
	public FilaScanner getScanner(String fileName, String content, Fila fila) {
		FilaScanner scanner = null;
		// One that throws is logged and skipped, so a failing layout check doesn't stop later
		// finders from being asked.
		for (ScannerFinder scannerFinder : classes) {
			try {
				if ((scanner = scannerFinder.getScanner(fileName, content, fila)) != null) {
					return scanner;
				}
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}

		// Reached when no finder matched, every attempt threw, or the cache is empty.
		return super.getScanner(fileName, content, fila);
	}
}
