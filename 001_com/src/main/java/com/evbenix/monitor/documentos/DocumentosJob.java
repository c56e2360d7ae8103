/*
 * A Quartz job. When its trigger fires, it reads a system notification whose code is parsed from
 * the trigger name and gathers that notification's issuers' documents in the configured statuses.
 * It renders them into a PDF with a Jasper template and emails the PDF to the notification's
 * addresses. For a one-time notification, it deactivates the notification and unschedules the
 * trigger, then still produces the report for this run. execute calls createReport and then
 * sendEmail, and nothing is mailed when no documents match or the report returns null.
 */
package com.evbenix.monitor.documentos;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.NotificacoesSistemaDAO;
import com.evbenix.sped.dao.intf.ParametroEmailNotificacaoDAO;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.NotificacoesSistema;
import com.evbenix.sped.model.ParametroEmailNotificacao;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAgendamento;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.SMTPMailSender;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.MessagingException;
import javax.xml.transform.TransformerException;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SchedulerException;
import org.quartz.TriggerKey;
import org.quartz.impl.JobDetailImpl;

public class DocumentosJob implements Job {

	private static Logger LOGGER = Logger
			.getLogger(DocumentosJob.class);
	
	
	/**
	 * Builds the job detail to pair with a trigger. The trigger name is embedded in the job name
	 * so that each trigger gets a distinct job, while all such jobs share the
	 * AGENDAMENTO_NOTIFICACOES group.
	 */
	public static JobDetail getJobDetail(TriggerKey key) {
		
		JobDetailImpl jobDetail = new JobDetailImpl();
		jobDetail.setName("Relatório de Documentos > " + key.getName());
		jobDetail.setGroup("AGENDAMENTO_NOTIFICACOES");
		jobDetail.setJobClass(DocumentosJob.class);
		return jobDetail;
	}

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		
		NotificacoesSistemaDAO notificacoesSistemaDAO = AbstractDAOFactory.getFactory().getNotificacoesSistemaDAO();
		EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO(); 

		String nomeAgendamento = context.getTrigger().getKey().getName();

		LOGGER.info("******************************* EXECUTANDO AGENDAMENTO PROGRAMADO **********************************************");

		LOGGER.info("Classe: " + this.getClass().getSimpleName());
		LOGGER.info("Agendamento: " + nomeAgendamento);
		LOGGER.info("Data/Hora de execução: " + new Date());
		LOGGER.info("Proxima execução: " + context.getTrigger().getNextFireTime());

		Integer codigoNotificacoesSistema = null;
		
		// The trigger name starts with the notification code, followed by "|"
		codigoNotificacoesSistema = Integer.valueOf(nomeAgendamento.substring(0, nomeAgendamento.indexOf("|")));
		
		// For a trigger named "12|Diario" the parsed code is 12. A name without "|" makes indexOf
		// return -1 and substring throw, and a non-numeric prefix makes Integer.valueOf throw
		// NumberFormatException. If no notification has the code, the job only logs its banners.
		NotificacoesSistema notificacaoSistema = notificacoesSistemaDAO.getNotificacaoSistemaByCodigo(codigoNotificacoesSistema);

		if (notificacaoSistema != null) {

			// The notification is saved as inactive before the trigger is removed, so this run
			// still proceeds but no later one fires. A failure to unschedule is only logged.
			if (notificacaoSistema.getTipoAgendamento() == TipoAgendamento.UMA_VEZ) {

				notificacaoSistema.setAtivo(false);
				notificacoesSistemaDAO.atualizar(notificacaoSistema);

				try {
					context.getScheduler().unscheduleJob(context.getTrigger().getKey());
				} catch (SchedulerException e) {
					LOGGER.error("Erro ao retirar agendamento do schedule");
				}  

			}
			
			try {

				List<IDocumento> listaDocumentos = new ArrayList<>(0);
				
				// Documents from every listed issuer are appended to one list, so a single report
				// covers all issuers. The status set is converted to an array for the DAO call,
				// and each issuer is fetched by its code on every pass.
				for (Integer codigoEmitente : notificacaoSistema.getEmitentes()) {
					listaDocumentos.addAll(AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumentosPorStatus(emitenteDAO.getEmitenteByCodigo(codigoEmitente), notificacaoSistema.getDocumentoStatus().toArray(new DocumentoStatus[0])));
				}

				// Skips reporting and mailing when nothing matched. createReport returns null on a
				// Jasper error, which is also treated as nothing to send.
				if (listaDocumentos != null && !listaDocumentos.isEmpty()) {
					byte[] report = createReport(listaDocumentos, notificacaoSistema);
					if (report != null) {
						sendEmail(notificacaoSistema, new ByteArrayInputStream(report));
					}
				}
				
			} catch (SQLException e) {
				// Only SQLException is caught here, and the job still writes its closing log
				// banner.
				LOGGER.error(e.getMessage(), e);
			}
		}
		
		LOGGER.info("****************************************************************************************************************");

	}
	
	/**
	 * Reads the single stored SMTP parameter set. If that set is missing or has no server, it logs
	 * a warning banner and sends nothing. Otherwise the PDF stream is attached under a name
	 * stamped with day_month_year_hour_minute_second. Messaging, IO and transformer errors are
	 * logged and not rethrown, so the job never fails because of mail.
	 */
	private void sendEmail(NotificacoesSistema notificacaoSistema, InputStream relatorio) {

		ParametroEmailNotificacaoDAO parametroEmailNotificacaoDAO = AbstractDAOFactory.getFactory().getParametroEmailNotificacaoDAO();

		ParametroEmailNotificacao parametroEmailNotificacao = parametroEmailNotificacaoDAO.getParametroEmailNotificacao();

		if (parametroEmailNotificacao == null || parametroEmailNotificacao.getServidor() == null) {
			LOGGER.error("***************************************************************************************");
			LOGGER.error("****** ATENÇÃO - NENHUM PARAMETRO DE ENVIO DE EMAIL DE NOTIFICAÇÕES FOI CONFIGURADO! **");
			LOGGER.error("***************************************************************************************");
			return;
		}

		String assunto = "Relatório Agendamento : " + notificacaoSistema.getDescricao();
		String mensagem = "Este e-mail foi gerado automaticamente pelo agendamento. ";

		Map<String, InputStream> mapaAnexo = new HashMap<>();
		mapaAnexo.put("RELATORIO DE DOCUMENTOS " + new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").format(new Date()) + ".pdf", relatorio);

		try {


			new SMTPMailSender(
					parametroEmailNotificacao.getServidor(), 
					parametroEmailNotificacao.getPorta(), 
					parametroEmailNotificacao.getUsuario(), 
					parametroEmailNotificacao.getSenha(), 
					parametroEmailNotificacao.isSsl(), 
					parametroEmailNotificacao.isTls()).sendMail(getDadosEmail(notificacaoSistema), assunto, mensagem, mapaAnexo);

		} catch (MessagingException e) {
			LOGGER.error("Erro ao enviar notificação do sistema", e);
		} catch (IOException e) {
			LOGGER.error("Erro ao enviar notificação do sistema", e);
		} catch (TransformerException e) {
			LOGGER.error("Erro ao enviar notificação do sistema", e);
		}

	}
	
	/**
	 * Splits the semicolon-separated address string into one recipient per entry, and a null or
	 * empty string gives an empty list. Entries are not trimmed, so "a@x; b@y" keeps the leading
	 * space on the second address. A trailing ";" adds no empty entry because String.split drops
	 * trailing empty strings.
	 */
	private static List<DadosEmail> getDadosEmail(NotificacoesSistema notificacoesSistema){

		List<DadosEmail> listaDadosEmail = new ArrayList<>(0);

		if (notificacoesSistema.getEmails() == null || notificacoesSistema.getEmails().isEmpty()) {
			return listaDadosEmail;
		}
		
		String[] arrEmails = notificacoesSistema.getEmails().split(";");
		
		for (String email : arrEmails) {
		
			DadosEmail dadosEmail = new DadosEmail();
			dadosEmail.setEmail(email);
			
			listaDadosEmail.add(dadosEmail);
		}
		
		return listaDadosEmail;
	}
	
	
	/**
	 * Loads the compiled template from the system class path and passes the notification
	 * description as the nomeAgendador parameter. The document beans become the report rows, and
	 * the filled report is exported as PDF bytes. A JRException is logged and null is returned.
	 */
	private byte[] createReport(List<IDocumento> listaDocumentos, NotificacoesSistema notificacoesSistema) {
		
		try {

			Map<String, Object> parameters = new HashMap<>();
			parameters.put("nomeAgendador", notificacoesSistema.getDescricao());
			
			InputStream reportStream = ClassLoader.getSystemResourceAsStream("relatorioNotificacoesDocumentos.jasper");

			JRDataSource datasource = new JRBeanCollectionDataSource(listaDocumentos);

			JasperPrint print = JasperFillManager.fillReport(reportStream, parameters, datasource);

			return JasperExportManager.exportReportToPdf(print);

		} catch (JRException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}

	}


}
