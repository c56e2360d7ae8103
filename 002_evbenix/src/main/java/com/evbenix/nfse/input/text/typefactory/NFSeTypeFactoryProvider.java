/*
 * Chooses a TypeFactory for an input file by asking an ordered set of layout command objects in
 * turn. If none of them recognises the file, it falls back to the default provider. The commands
 * are loaded by class name once, in the static initialiser. getTypeFactory only reads the shared
 * list afterwards, so the order of registration below is the order of precedence.
 */
package com.evbenix.nfse.input.text.typefactory;

import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class NFSeTypeFactoryProvider extends
		TypeFactoryProvider.DefaultTypeFactoryProvider {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeTypeFactoryProvider.class);
	
	/**
	 * Holds one instance per loaded command, in registration order. It stays empty if loading
	 * fails before the instantiation loop.
	 */
	private static List<TypeFactoryFinder> classes = new ArrayList<>();

	static {
		try {
			List<Class<?>> commands = new ArrayList<>(0);
			
			// The NDD layout is optional: if its class is absent, this is only logged and the
			// remaining classes still load.
			try{
				commands.add(Class.forName("com.evbenix.nfse.offline.typefactory.commands.NDDCommand"));
			}catch(Exception e){
				LOGGER.info("Layout NDD não encontrado no sistema!");
			}
			
			// From here on, a missing class jumps to the outer catch before any instance is
			// created. The list then stays empty, and every lookup falls through to the default
			// provider.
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
			for(Class<?> command : commands){
				// Interfaces are skipped because they cannot be instantiated. The raw List cast
				// lets the Object returned by newInstance be added. A constructor that throws
				// stops the loop, keeping only the instances added before it.
				if(!command.isInterface()){
					((List) classes).add(command.newInstance());
				}
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String content)
			throws Exception {
		TypeFactory tf = null;
		// The first command that returns a non-null factory wins. A command that throws is logged
		// and the next one is tried.
		for (TypeFactoryFinder command : classes) {
			try {
				if ((tf = command.getTypeFactory(fileName, content)) != null)
					return tf;
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
		return super.getTypeFactory(fileName, content);
	}
}
