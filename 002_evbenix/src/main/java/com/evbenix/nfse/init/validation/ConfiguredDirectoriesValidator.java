/*
 * Checks that the directories configured for active input queues and for issuer return integration
 * exist and are readable and writable, recording each problem as a warning. execute runs two
 * passes in order, each in its own try, so a database failure while loading queues is recorded as
 * an error and the issuer pass still runs. Results accumulate in erros and alertas, which nothing
 * here clears. Callers read them through the Validator accessors after execute, and a repeat call
 * appends to the earlier results.
 */
package com.evbenix.nfse.init.validation;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroEmitente;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ConfiguredDirectoriesValidator implements Validator {

	/**
	 * Only database failures are added here; directory problems go to alertas and never make
	 * isInvalid true.
	 */
	private final List<String> erros = new ArrayList<>(0);
	private final List<String> alertas = new ArrayList<>(0);

	public String getName() {
		return ConfiguredDirectoriesValidator.class.getSimpleName();
	}

	public String getDescription() {
		return "Verifica se os diretorios cadastrados nas filas de entrada e " +
			"nos cadastros de integração estão devidamente criados.";
	}

	public void execute() {

		/* filas de entrada */
		try {
			final List<Fila> filasAtivas = AbstractDAOFactory.getFactory().getFilaDAO().retornarFilasAtivas();

			for(Fila fila : filasAtivas) {
				// Remote-print queues are skipped, so their directory is neither required nor
				// checked.
				if(fila.isImpressaoRemota()) continue;

				final String diretorioFilaEntrada = fila.getDiretorio();
				// isEmpty treats both null and "" as missing; a blank path such as " " still
				// reaches the existence test.
				if(StringUtils.isEmpty(diretorioFilaEntrada)) {
					alertas.add("Nenhum diretório cadastrado para a fila " + fila.getCodigo() + " - " + fila.getNome() + "!");
					continue;
				}

				final File file = new File(diretorioFilaEntrada);
				if(!file.exists()) {
					alertas.add(
						"O diretório " + diretorioFilaEntrada + " identificado para a fila " +
						fila.getCodigo() + " - " + fila.getNome() + " não existe!"
					);
					// A missing directory yields one warning and skips the permission tests, since
					// canRead and canWrite also return false for a path that does not exist.
					continue;
				}

				// Read and write are tested separately, so a directory lacking both permissions
				// gets two warnings.
				if(!file.canRead())
					alertas.add(
						"O diretório " + diretorioFilaEntrada + " identificado para a fila " +
						fila.getCodigo() + " - " + fila.getNome() + " não possui permição para leitura!"
					);

				if(!file.canWrite())
						alertas.add(
							"O diretório " + diretorioFilaEntrada + " identificado para a fila " +
							fila.getCodigo() + " - " + fila.getNome() + " não possui permição para escrita!"
					);
			}
		}
		catch (SQLException e) {
			final String erro = "Erro ao obter lista de filas ativas cadastradas no sistema!";
			erros.add(erro);
			LOGGER.error(erro, e);
		}

		/* retornos integracao */
		try {
			final List<Emitente> emitentesAtivos = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitentesAtivos();
			for(Emitente emitente : emitentesAtivos) {
				final ParametroEmitente parametro = emitente.getParametro();
				if(parametro == null) {
					alertas.add(
						"Nenhum parametro de integração foi cadastrado para efetuar os retornos do emitente " +
						emitente.toString() + "!"
					);
					continue;
				}

				final String formaIntegracao = parametro.getFormaIntegracao();
				// Only modes that are exactly "X" or "T" use a return directory; any other mode,
				// or none, skips the issuer with no warning.
				if(StringUtils.isEmpty(formaIntegracao) || (!"X".equals(formaIntegracao) && !"T".equals(formaIntegracao)))
					continue;

				final String diretorioRetorno = parametro.getDiretorioRetorno();

				if(StringUtils.isEmpty(diretorioRetorno)) {
					alertas.add(
						"Nenhum diretório cadastrado para efetuar os retornos do emitente " + emitente.toString() + "!"
					);
					continue;
				}

				final File file = new File(diretorioRetorno);
				if(!file.exists()) {
					alertas.add(
						"O diretório " + diretorioRetorno + " identificado para efetuar os retornos " +
						"do emitente " + emitente.toString() + " não existe!"
					);
					continue;
				}

				if(!file.canRead())
					alertas.add(
						"O diretório " + diretorioRetorno + " identificado para efetuar os retornos " +
						"do emitente " + emitente.toString() + " não possui permição para leitura!"
					);

				if(!file.canWrite())
					alertas.add(
						"O diretório " + diretorioRetorno + " identificado para efetuar os retornos " +
						"do emitente " + emitente.toString() + " não possui permição para escrita!"
					);
			}
		}
		catch (SQLException e) {
			// As in the queue pass, this only records an error; the queue results already gathered
			// are kept.
			final String erro = "Erro ao obter lista de emitentes ativos cadastradas no sistema!";
			erros.add(erro);
			LOGGER.error(erro, e);
		}
	}

	@Override
	public boolean isInvalid() {
		return !erros.isEmpty();
	}

	@Override
	public List<String> getErrors() {
		return this.erros;
	}

	@Override
	public boolean haveWarnings() {
		return !alertas.isEmpty();
	}

	@Override
	public List<String> getWarnings() {
		return alertas;
	}

}
